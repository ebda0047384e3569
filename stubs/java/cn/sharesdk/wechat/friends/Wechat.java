// Stand-in for ShareSDK's WeChat platform, which no registry serves. WeChat sign-in is an outside
// service, so by default there is no WeChat account and a sign-in is cancelled. Test hooks:
// setTestAccount(openId, nickname) gives the service an account, after which showUser(...) signs in
// with it (the db then holds openId as the user id); clearTestAccount() takes it away again and
// drops the stored authorization.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    private static String testOpenId;
    private static String testNickname;

    public Wechat(Context context) {
        super(NAME);
    }

    public static synchronized void setTestAccount(String openId, String nickname) {
        testOpenId = openId;
        testNickname = nickname;
    }

    public static synchronized void clearTestAccount() {
        testOpenId = null;
        testNickname = null;
        new Wechat(null).removeAccount();
    }

    /** The WeChat account a test gave the service, or null. */
    public static synchronized HashMap<String, Object> account() {
        if (testOpenId == null) {
            return null;
        }
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", testOpenId);
        user.put("nickname", testNickname);
        return user;
    }

    @Override
    protected HashMap<String, Object> signIn() {
        synchronized (Wechat.class) {
            HashMap<String, Object> user = account();
            if (user != null) {
                storeUserId(testOpenId);
            }
            return user;
        }
    }
}
