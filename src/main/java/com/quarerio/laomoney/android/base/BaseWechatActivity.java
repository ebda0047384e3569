package com.quarerio.laomoney.android.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.growingio.android.sdk.collection.GrowingIO;
import com.igexin.sdk.PushManager;
import com.mob.tools.utils.UIHandler;
import com.quarerio.laomoney.android.activity.LoginActivity;
import com.quarerio.laomoney.android.activity.WechatBindingMobileActivity;
import com.quarerio.laomoney.android.config.ActivityStack;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.model.WechatBindingInfo;
import com.quarerio.laomoney.android.model.WechatBindingInfoItem;
import com.quarerio.laomoney.android.until.AppUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requires BaseActivity's onCreate to run first, because buildLoginParams and the reply handling
 * use activityContext.
 */
public class BaseWechatActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
    /**
     * Written by sendLoginMessage before message 2 is posted, then read by handleMessage and the
     * unbind branch; empty until an authorization produces a user id.
     */
    private String wechatOpenId = "";

    /**
     * The push client id falls back to an empty string when PushManager returns null. A
     * JSONException is only printed, so the returned object may lack fields.
     */
    private JSONObject buildLoginParams(String openId) {
        String clientId = "";
        if(PushManager.getInstance().getClientid(this) != null){
            clientId = PushManager.getInstance().getClientid(this);
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("openId", openId);
            jo.put("deviceId", AppUtils.getDeviceId(activityContext));
            jo.put("clientId", clientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    @Override
    public void onResponseData(Object object, ResponseCallback task) {
        super.onResponseData(object, task);
        dismissLoadingDialog();
        if(object==null){
            return;
        }
        WechatBindingInfo response = (WechatBindingInfo) object;
        if(response.getStatus().equals("0")){
            WechatBindingInfoItem info = response.getInfos();
            String type = info.getType();
            switch (type){
                case "bind":
                    UserLoginInfoItem userInfo = info.getUserInfo();
                    LoginStore.saveUserLogin(activityContext,buildUserLogin(userInfo));
                    GrowingIO.getInstance().setUserId(info.getUserInfo().getCmCustomerId());
                    // RESULT_FIRST_USER (1) is a code AbstractRefreshBaseActivity forwards to
                    // onResultReceived. The login screen is then closed through ActivityStack by
                    // its simple class name.
                    setResult(RESULT_FIRST_USER);
                    ActivityStack.getInstance().finishActivity(LoginActivity.class.getSimpleName());
                    finish();
                    break;
                case "unbind":
                    Intent intent = new Intent(this,WechatBindingMobileActivity.class);
                    // The open id goes to the binding screen under the "openId" extra.
                    intent.putExtra("openId",wechatOpenId);
                    startActivity(intent);
                    finish();
                    break;
            }
        }else{
            showToast(response.getRespDesc());
        }
    }

    public UserLogin buildUserLogin(UserLoginInfoItem userInfo) {
        UserLogin userLogin = new UserLogin();
        userLogin.setUserInfoItem(userInfo);
        return userLogin;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 2 does anything; other codes posted to this handler fall through unhandled.
        // Returning false reports the message as not consumed.
        switch (msg.what) {
            case 2:
                // 微信资料 发送服务器
                sendRequest(this, WechatBindingInfo.class, buildLoginParams(wechatOpenId), "800014", true, false);
                break;
            default:
                break;
        }
        return false;
    }

    public void releaseWechat(){
        // The stored account is removed only when the platform reports it valid; ShareSDK is then
        // stopped. onDestroy calls this.
        Platform weChat = ShareSDK.getPlatform(this, Wechat.NAME);
        if (weChat.isValid()) {
            weChat.removeAccount();
        }
        ShareSDK.stopSDK(this);
    }

    /**
     * 授权微信
     */
    public void authorizeWechat(Platform weChat) {
        // Without the "com.tencent.mm" package installed, a toast is shown and nothing else
        // happens.
        if(!AppUtils.checkApkExist(activityContext,"com.tencent.mm")){
            showToast("还未安装微信");
            return;
        }
        String userId = "";
        // A valid stored authorization with a non-empty user id skips the platform round trip and
        // goes straight to sendLoginMessage.
        if (weChat.isValid()) {
            userId = weChat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(1, this);
                sendLoginMessage(weChat.getName(), userId, null);
                return;
            }
        }
        // Otherwise the profile request is made, and its outcome comes back through onComplete,
        // onCancel or onError.
        weChat.setPlatformActionListener(this);// 设置事件回调
        weChat.SSOSetting(false); // 设置false表示使用SSO授权方式
        weChat.showUser(null);// 获取用户资料
    }

    private void sendLoginMessage(String name, String userId, HashMap<String, Object> userInfo) {
        // wechatOpenId is set before the message is posted, so handleMessage reads the new id.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = name;
        wechatOpenId = userId;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    protected void onDestroy() {
        // Runs the base cleanup (request cancellation, receiver) before releasing ShareSDK.
        super.onDestroy();
        releaseWechat();
    }

    @Override
    public void onCancel(Platform weChat, int action) {
        // Reacts only when action is 8.
        if (action == 8) {
            UIHandler.sendEmptyMessage(3, this);
        }
    }

    @Override
    public void onComplete(Platform weChat, int action, HashMap<String, Object> userInfo) {
        // Reacts only when action is 8; the platform's stored user id becomes the open id for the
        // login request.
        if (action == 8) {
            UIHandler.sendEmptyMessage(5, this);
            sendLoginMessage(weChat.getName(), weChat.getDb().getUserId(), userInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base setup runs first, then ShareSDK is initialized before any authorizeWechat call.
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
    }

    @Override
    public void onError(Platform weChat, int action, Throwable t) {
        if (action == 8) {
            UIHandler.sendEmptyMessage(4, this);
        }
        // The stack trace is printed whatever the action value.
        t.printStackTrace();
    }
}
