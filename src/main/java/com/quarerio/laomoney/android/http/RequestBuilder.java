/*
 * Builds the JSON envelope sent with each request. The caller's parameters go under reqParam
 * beside a header from buildHeader, a serial number (sn) and a sign from the native
 * EncryptTools.MD5. buildRequestBody is the entry point, and it reads the stored login and the
 * push client id on every call, so the header reflects the state at the moment of the call.
 */
package com.quarerio.laomoney.android.http;

import android.content.Context;
import android.os.Build;

import com.igexin.sdk.PushManager;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.CashierActivity;
import com.quarerio.laomoney.android.base.LaocaibaoApplication;
import com.quarerio.laomoney.android.config.EncryptTools;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

    private String generateSerialNumber() {
        // Fourteen characters of the current time in yyyyMMddHHmmss form, followed by the result
        // of AppUtils.createFiveDigitRandom().
        return AppUtils.getCurrentDateTime("yyyyMMddHHmmss") + AppUtils.createFiveDigitRandom();
    }

    private JSONObject buildHeader(Context context) {
        String sessionToken = "";
        String token = "";
        // With no stored login or no info item, sessionToken is sent as an empty string rather
        // than left out.
        UserLogin user = LoginStore.getUserLogin(context);
        if (user != null) {
            UserLoginInfoItem loginInfoItem = user.getUserInfoItem();
            if (loginInfoItem != null) {
                sessionToken = loginInfoItem.getSessionToken();
            }
        }

        JSONObject header = new JSONObject();
        String version = "4.7.2";
        String appName = context.getResources().getString(R.string.app_name);
        String phoneModel = Build.MODEL;
        String phoneSystemVersion = Build.VERSION.RELEASE;

        try {
            header.put("sessionToken", sessionToken);
            header.put("version", version);
            // A null push client id is sent as an empty token.
            token = PushManager.getInstance().getClientid(context) != null ? PushManager.getInstance()
                    .getClientid(context) : "";
            header.put("mechanism", "示例");
            header.put("platform", "App");
            header.put("togatherType", "示例移动");
            // The device id is read through the application context, not the context that was
            // passed in.
            header.put("deviceID", LcbUtil.getDeviceInfo(LaocaibaoApplication.getAppContext()));
            header.put("openchannel", AppUtils.getAppMetaData(context, "UMENG_CHANNEL"));
            header.put("token", token);
            // Example: an app name of X, Android release 13 and model M1 give
            // X4.7.2(Android;13;M1).
            header.put("userAgent", appName + version + "(Android;" +
                    phoneSystemVersion + ";" + phoneModel + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return header;
    }

    public String buildRequestBody(Context context, JSONObject reqParams, String funcCode) {
        JSONObject request = new JSONObject();
        //Take the serial number from the cashier when the function code is 521000, else generate one
        String serialNumber;
        // For function code 521000 the context has to be a CashierActivity, or the cast throws
        // ClassCastException; its buildOrderInfo result serves as the serial number.
        if ("521000".equals(funcCode)) {
            serialNumber = ((CashierActivity) context).buildOrderInfo();
        } else {
            serialNumber = generateSerialNumber();
        }

        JSONObject headerParams = buildHeader(context);
        String projectNo = "Lc_WS2015";
        // The sign covers the project number and the raw serial number, each followed by a pipe,
        // as in Lc_WS2015| and the serial plus |; it uses the unhashed serial even when sn is
        // hashed below.
        String[] signParams = new String[]{
                projectNo + "|",
                serialNumber + "|",
        };
        String md5SerialNumber = serialNumber;
        // Only for 521000 is sn sent as the MD5 of the serial; every other code sends the serial
        // unchanged.
        if ("521000".equals(funcCode)) {
            md5SerialNumber = MD5.MD5Encode(serialNumber);
        }

        try {
            request.put("projectNo", projectNo);
            // reqUrl and reqTimestamp are always sent as empty strings.
            request.put("reqUrl", "");
            request.put("reqParam", reqParams);
            request.put("reqHeadParam", headerParams);
            request.put("reqTimestamp", "");
            request.put("sn", md5SerialNumber);
            request.put("sign", EncryptTools.MD5(context, signParams));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request.toString();
    }
}
