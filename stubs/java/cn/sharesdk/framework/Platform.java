// Stand-in for ShareSDK, which no registry serves: a sign-in platform. showUser(...) signs in with
// the account the platform's service has on this device and reports it to the listener with
// onComplete; when there is none the sign-in is cancelled (onCancel). The stand-in services have no
// account unless a test gives them one (see Wechat.setTestAccount).
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    /** Action reported for showUser(...). */
    public static final int ACTION_USER_INFOR = 8;
    /** Action reported for share(...). */
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    /** What a share sends: a web page with its title, text and picture. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        HashMap<String, Object> toMap() {
            HashMap<String, Object> map = new HashMap<>();
            map.put("shareType", shareType);
            map.put("title", title);
            map.put("text", text);
            map.put("url", url);
            map.put("imageUrl", imageUrl);
            return map;
        }
    }

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Whether an authorization is stored. */
    public boolean isValid() {
        return db.getUserId() != null;
    }

    public void removeAccount() {
        db.removeAccount();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Chooses between the service's own app and a web page for signing in; both end the same here. */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        HashMap<String, Object> user = signIn();
        if (listener == null) {
            return;
        }
        if (user == null) {
            listener.onCancel(this, ACTION_USER_INFOR);
        } else {
            listener.onComplete(this, ACTION_USER_INFOR, user);
        }
    }

    /** Shares with the service's account on this device; with none the share is cancelled. */
    public void share(ShareParams params) {
        HashMap<String, Object> user = signIn();
        if (listener == null) {
            return;
        }
        if (user == null) {
            listener.onCancel(this, ACTION_SHARE);
        } else {
            listener.onComplete(this, ACTION_SHARE, params.toMap());
        }
    }

    /**
     * Signs in with the service's account on this device: stores its user id in the db and returns
     * the user's data, or null when there is no account.
     */
    protected abstract HashMap<String, Object> signIn();

    protected void storeUserId(String userId) {
        db.putUserId(userId);
    }
}
