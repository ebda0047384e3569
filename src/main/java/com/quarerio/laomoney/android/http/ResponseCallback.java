package com.quarerio.laomoney.android.http;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.quarerio.laomoney.android.activity.IpConfigActivity;
import com.quarerio.laomoney.android.base.DataCallback;
import com.quarerio.laomoney.android.model.Result;

import org.json.JSONObject;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * One request: posts the function code and the built body to the server setting, parses the reply
 * into the class passed to execute and hands it to the callback on the main thread.
 * A reply with code "0000" gives its msgEx as that class; any other code gives the whole reply as
 * {@link Result}. A failure gives null, with {@link #errorCode} holding the {@link ErrorType} code.
 */
public class ResponseCallback extends AsyncTask<Class<?>, Void, Object> {
    /** The function code of this request (all four name the same value). */
    public String code;
    public String requestCode;
    public String requestTag;
    public String apiCode;
    /** The ErrorType code of a failed request; 0 while none. */
    public int errorCode;
    /** The caller's own mark passed to sendRequestWithCode; 0 when none was passed. */
    public int type;

    private final Context context;
    private final JSONObject reqParams;
    private final DataCallback callback;

    public ResponseCallback(Context context, JSONObject reqParams, String apiCode, DataCallback callback) {
        this(context, reqParams, apiCode, callback, 0);
    }

    public ResponseCallback(Context context, JSONObject reqParams, String apiCode, DataCallback callback, int type) {
        this.context = context;
        this.reqParams = reqParams;
        this.apiCode = apiCode;
        this.code = apiCode;
        this.requestCode = apiCode;
        this.requestTag = apiCode;
        this.callback = callback;
        this.type = type;
    }

    @Override
    protected Object doInBackground(Class<?>... params) {
        try {
            String body = new RequestBuilder().buildRequestBody(context, reqParams, apiCode);
            String reply = HttpClient.getInstance().post(IpConfigActivity.currentServerUrl, apiCode, body);
            Gson gson = new Gson();
            JsonObject replyJson = gson.fromJson(reply, JsonObject.class);
            if (replyJson == null) {
                errorCode = ErrorType.SERVER_EXCEPTION.getCode();
                return null;
            }
            JsonElement replyCode = replyJson.get("code");
            if (replyCode != null && !replyCode.isJsonNull() && "0000".equals(replyCode.getAsString())) {
                JsonElement msgEx = replyJson.get("msgEx");
                Object result = null;
                if (msgEx != null && msgEx.isJsonPrimitive()) {
                    // msgEx sent as a JSON string holding the object
                    result = gson.fromJson(msgEx.getAsString(), params[0]);
                } else if (msgEx != null && !msgEx.isJsonNull()) {
                    result = gson.fromJson(msgEx, params[0]);
                }
                if (result == null) {
                    errorCode = ErrorType.SERVER_EXCEPTION.getCode();
                }
                return result;
            }
            return gson.fromJson(replyJson, Result.class);
        } catch (SocketTimeoutException | ConnectException | UnknownHostException e) {
            e.printStackTrace();
            errorCode = ErrorType.SOCKET_TIME_OUT.getCode();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            errorCode = ErrorType.JSON_SYNTAX.getCode();
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = ErrorType.SERVER_EXCEPTION.getCode();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        callback.onResult(result, this);
    }

    /** Stops the request; the callback then gets no result. */
    public void cancel() {
        cancelRequest();
    }

    public void cancelRequest() {
        cancel(true);
    }
}
