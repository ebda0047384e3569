// Stand-in for ShareSDK, which no registry serves: hands out the platforms. The app uses WeChat
// (sign-in and share) and WeChat moments (share).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(context);
        }
        return Wechat.NAME.equals(name) ? new Wechat(context) : null;
    }
}
