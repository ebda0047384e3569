/*
 * Sends form-encoded POST requests through a shared OkHttp client and turns the JSON reply into a
 * callback. request picks the URL from the service code, builds the arg1 payload with
 * RequestBuilder, and enqueues the call. The response handler reads the code field, then either
 * parses the whole body as Result or parses the msgEx string into the caller's type. Every outcome
 * is posted through mainHandler rather than delivered on the worker thread.
 */
package com.quarerio.laomoney.android.binding.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quarerio.laomoney.android.activity.IpConfigActivity;
import com.quarerio.laomoney.android.http.RequestBuilder;
import com.quarerio.laomoney.android.model.Result;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求的统一类
 */
public class NetworkRequest {
    /**
     * new Handler() binds to the looper of the current thread, so this class must first be loaded
     * on a looper thread, normally the main thread.
     */
    private static Handler mainHandler = new Handler();
    private static OkHttpClient httpClient;

    static {
        // Runs once when the class loads, so all instances share one client.
        if(httpClient == null) {
            httpClient = new OkHttpClient();
       }
    }

    /**
     * A body whose code is not "0000" is parsed as a Result and delivered to onSuccess. A "0000"
     * body delivers msgEx parsed as callback.getType(). An empty body or an empty msgEx delivers
     * an IOException to onError. A JsonSyntaxException thrown while parsing goes to onError.
     */
    private Callback createCallback(final TypedCallback callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                postError(callback,ex);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // body().string() reads the whole body at once, on OkHttp's worker thread.
                String buildString = response.body().string();
                if(!TextUtils.isEmpty(buildString)) {
                    String code = parseCode(buildString);
                    if(code!=null){
                        try{
                            // Any code other than 0000, e.g. 0111, is an error reply, and the
                            // whole body is parsed as Result for BaseViewModel.handleResult.
                            if(!code.equals("0000")) {
                                Gson gs = new Gson();
                                TypeToken<Result>  typeToken = new TypeToken<Result> () {};
                                Result result = gs.fromJson(buildString, typeToken.getType());
                                postResult(callback, result);
                                return;
                            }
                            // msgEx is a JSON string inside the body and is parsed a second time
                            // into getType().
                            String msgEx = parseMsgEx(buildString);
                            if(!TextUtils.isEmpty(msgEx)) {
                                Gson gs = new Gson();
                                Object result = gs.fromJson(msgEx, callback.getType());
                                postResult(callback, result);
                                return;
                            }
                            postError(callback, new IOException("Empty msgEx"));
                        }catch (JsonSyntaxException e){
                            postError(callback,e);
                        }
                    }

                } else {
                    postError(callback, new IOException("Empty response body"));
                }
                response.body().close();
            }
        };
    }

    /**
     * Returns a new instance on each call. It holds no state of its own, because the client and
     * the Handler are static.
     */
    public static NetworkRequest getInstance() {
        return new NetworkRequest();
    }

    private String parseMsgEx(String value) {
        String ret = "";
        try {
            JSONObject obj = new JSONObject(value);
            // getString throws when msgEx is missing, and the catch leaves the empty string, which
            // leads to the "Empty msgEx" error.
            ret = obj.getString("msgEx");
            if(TextUtils.isEmpty(ret)) ret = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static void postError(final TypedCallback callback, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }

    private static void postResult(final TypedCallback callback, final Object result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public String parseCode(String data){
        String code="";
        try {
            JSONObject obj = new JSONObject(data);
            // A body with no code field gives the empty string, which is not 0000, so the body is
            // parsed as Result.
            code = obj.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 调用网络请求
     */
    public void request(String serviceCode, JSONObject data , TypedCallback callback,Context context) {
        String url ;
        // Service 000000 (version check) uses a fixed address. Every other service posts to the
        // server URL currently held by IpConfigActivity.
        if(serviceCode.equals("000000")){
            url = "https://trade.lender.example/versionService/Api/checkVersion";
        }else {
            url= IpConfigActivity.currentServerUrl;
        }
        String buildString = new RequestBuilder().buildRequestBody(context,data,serviceCode);
        // The service code is sent as arg0, and the payload built by RequestBuilder is sent as
        // arg1.
        FormBody body = new FormBody.Builder()
                .add("arg0", serviceCode)
                .add("arg1", buildString)
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
         Call call =  httpClient.newCall(request);
          call.enqueue(createCallback(callback));
    }
 }
