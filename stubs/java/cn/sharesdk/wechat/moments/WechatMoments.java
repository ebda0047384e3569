// Stand-in for ShareSDK's WeChat moments platform, which no registry serves. It shares with the
// same WeChat account as the Wechat stand-in: none unless a test gave one (Wechat.setTestAccount).
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context) {
        super(NAME);
    }

    @Override
    protected HashMap<String, Object> signIn() {
        return Wechat.account();
    }
}
