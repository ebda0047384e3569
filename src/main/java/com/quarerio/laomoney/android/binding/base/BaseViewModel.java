/*
 * View model base that sends requests through NetworkRequest and turns error codes into prompts
 * for the user. requestData hands the parsed data to ResultCallback.onData. A Result (error reply)
 * goes to handleResult and then to onComplete, and a transport or parse error only calls
 * onComplete.
 */
package com.quarerio.laomoney.android.binding.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.text.TextUtils;

import com.quarerio.laomoney.android.base.LaocaibaoApplication;
import com.quarerio.laomoney.android.binding.util.PromptUtil;
import com.quarerio.laomoney.android.binding.callback.NetworkRequest;
import com.quarerio.laomoney.android.binding.callback.ResultCallback;
import com.quarerio.laomoney.android.binding.callback.TypedCallback;
import com.quarerio.laomoney.android.model.MsgExInfo;
import com.quarerio.laomoney.android.model.Result;
import com.quarerio.laomoney.android.model.VersionCheckInfoItem;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.update.UpdateChecker;

import org.json.JSONObject;

/**
 * 所有viewmodel的基类
 */
public abstract class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);
    }

    /**
     * 异常码特殊处理
     * @param resu 响应的结果实体
     * @param serviceCode 接口编码
     */
    public void  handleResult(Result resu, String serviceCode){
        String code = resu.getCode();
        String desc;
        // A Result with no code shows the generic server-error toast and nothing else.
        if(code == null) {
            PromptUtil.showToast("服务器异常，请稍后再试");
            return;
        }
        //接口异常描述，统一异常码
       MsgExInfo msgEx = resu.getMsgEx();
        switch (code){
            case "0102":
            case "5102":
            case "5100":
            case "5104":
                // For service 600013 these codes fall through with no prompt. Otherwise a
                // non-empty description is shown in a system-error dialog on the current activity,
                // and an empty one ends silently too.
                if(!serviceCode.equals("600013")) {
                    String msg = msgEx.getRespDesc();
                    if(!TextUtils.isEmpty(msg)) {
                        LcbUtil.systemErrorDialog(LaocaibaoApplication.currentActivity,msg);
                        return;
                    }
                }
                break;
            // Both session-loss codes (0111 and 0112) show a toast with the reason, then clear the
            // login and return to MainActivity through the application.
            case "0111":
                desc = "登录已失效，请重新登录";
                PromptUtil.showToast(desc);
                LaocaibaoApplication.instance.restartToMain();
                break;
            case "0112":
                desc = "该账号已在其他设备上登录";
                PromptUtil.showToast(desc);
                LaocaibaoApplication.instance.restartToMain();
                break;
            // A 2100 reply carries version data in msgEx.infos, which the update checker shows as
            // an upgrade dialog. For service 600013 nothing is shown.
            case "2100":
                if(!serviceCode.equals("600013")) {
                    VersionCheckInfoItem infos = msgEx.getInfos();
                    String msg = infos.getMsg();
                    String clientVersion = infos.getClientVersion();
                    String upgradeAddr = infos.getUpgradeAddr();
                    UpdateChecker updateChecker = new UpdateChecker(LaocaibaoApplication.currentActivity);
                    updateChecker.showUpgradeDialog(code, msg, clientVersion, upgradeAddr);
                    return;
                }
                break;
            // Any other code shows the msgEx description as a toast when it is not empty.
            default:
                //统一提示
                desc = msgEx.getRespDesc();
                if(!TextUtils.isEmpty(desc)) {
                    PromptUtil.showToast(desc);
                }
                break;

        }
    }


    @SuppressWarnings("unchecked")
    protected  void requestData(final String serviceCode, JSONObject data, final Class<?> clazz, final ResultCallback callback){
        NetworkRequest.getInstance().request(serviceCode, data, new TypedCallback() {
            @Override
            public Class getType() {
                return  clazz;
            }
            @Override
            public void onSuccess(Object result) {
               // Here a Result means an error-code reply (unless clazz is Result itself), so the
               // caller gets either onData or onComplete, never both.
               if(result instanceof Result){
                   Result resu = (Result)result;
                   handleResult(resu,serviceCode);
                   callback.onComplete();
                  return;
               }
               callback.onData(result);
            }
            @Override
            public void onError(Exception e) {
                callback.onComplete();
            }
        },LaocaibaoApplication.currentActivity);
    }

}
