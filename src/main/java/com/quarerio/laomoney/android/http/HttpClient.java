/*
 * Wraps one shared OkHttp client, built with no retry on connection failure, 30-second connect and
 * write timeouts and a 60-second read timeout. post sends two strings as the form fields arg0 and
 * arg1. It blocks until the whole response body is read, so on Android it has to run off the main
 * thread.
 */
package com.quarerio.laomoney.android.http;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

class HttpClient {
    private static HttpClient instance;
    private OkHttpClient client;
    private Interceptor connectionCloseInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            request = request.newBuilder()
                    .header("Connection", "close")
                    .build();
            return chain.proceed(request);
        }
    };

    /**
     * The lock is taken only while no instance exists, and the second null check inside it stops
     * two threads from each building a client.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    private HttpClient() {
        client = new OkHttpClient.Builder().retryOnConnectionFailure(false)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();
    }

    public String post(final String url, final String arg0, final String arg1) throws IOException {
        FormBody formBody = new FormBody.Builder()
                .add("arg0", arg0)
                .add("arg1", arg1)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // execute() runs synchronously and throws IOException on a network failure or timeout.
        Response response = client.newCall(request).execute();
        // A non-2xx status closes the body to release the connection and throws with the
        // response's description in the message; on success string() reads the whole body and
        // closes it.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected code " + response);
        }
        return response.body().string();
    }

}
