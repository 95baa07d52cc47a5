// Stand-in for OkGo 3 (com.lzy.okgo.OkGo): the entry point the app calls, doing the real work on okhttp3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * One shared OkHttpClient with a cookie jar; requests are made with post(url) and run by
 * execute(callback), which answers on the main thread.
 */
public class OkGo {

    private static OkGo instance;

    private Application context;
    private final CookieJarImpl cookieJar;
    private final OkHttpClient okHttpClient;

    private OkGo() {
        cookieJar = new CookieJarImpl(new CookieStore());
        // Built with okhttp3's default timeouts; OkGo's own client uses 60 seconds for connect,
        // read and write.
        okHttpClient = new OkHttpClient.Builder().cookieJar(cookieJar).build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /**
     * Called once by the Application; keeps it as the context.
     */
    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public CookieJarImpl getCookieJar() {
        return cookieJar;
    }

    /**
     * Cancels every queued or running call made with this tag; their callbacks are not called.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
