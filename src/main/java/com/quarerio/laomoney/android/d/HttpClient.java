package com.quarerio.laomoney.android.d;

import b.aa;
import b.p;
import b.t;
import b.v;
import b.y;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

class HttpClient {
    /**
     * One client per process, created once under the class lock.
     */
    private static HttpClient instance;
    private v client;
    private t connectionCloseInterceptor = new t() {
        @Override
        public aa a(t.a_2 chain) throws IOException {
            y request = chain.a();
            request = request.e()
                    .a("Connection", "close")
                    .a();
            return chain.a(request);
        }
    };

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
        // The builder takes three durations in order: 30 s, 60 s, then 30 s.
        client = new v.a_2().a(false)
                .a(30L, TimeUnit.SECONDS)
                .b(60L, TimeUnit.SECONDS)
                .c(30L, TimeUnit.SECONDS)
                .a();
    }

    /**
     * The two values go in form fields named arg0 and arg1.
     */
    public String post(final String url, final String arg0, final String arg1) throws IOException {
        p formBody = new p.a_2()
                .a("arg0", arg0)
                .a("arg1", arg1)
                .a();
        y request = new y.a_2()
                .a(url)
                .a(formBody)
                .a();
        aa response = client.a(request).a();
        if (!response.c()) {
            // A failed check throws instead of returning, so callers get IOException for that case
            // too.
            throw new IOException("Unexpected code " + response);
        }
        return response.f().e();
    }

}
