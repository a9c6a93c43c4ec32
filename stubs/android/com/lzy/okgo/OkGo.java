/** Stand-in for OkGo 2.x (com.lzy.okgo): the shared okhttp3 client with timeouts, cookie store and common headers; POSTs start here. */
package com.lzy.okgo;

import android.app.Application;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static OkGo instance;
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private OkHttpClient client;
    private String debugTag;

    private OkGo() {
        // Logs each call's request line and answer code once debug() has named a tag.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                if (debugTag != null) {
                    // Only the request line and code are logged; OkGo's own debug logging also
                    // prints headers and bodies.
                    Log.d(debugTag, request.method() + " " + request.url() + " -> " + response.code());
                }
                return response;
            }
        });
    }

    /** The client needs no context; kept for the callers. */
    public static void init(Application app) {
        getInstance();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** A form (or multipart, when a file is added) POST to url. */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo debug(String tag) {
        debugTag = tag;
        return this;
    }

    public synchronized OkGo setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Only NO_CACHE exists here: answers are never cached, so mode and time change nothing. */
    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    public OkGo setCacheTime(long millis) {
        return this;
    }

    public synchronized OkGo setCookieStore(CookieJar cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    /** Adds (or replaces) headers sent with every later request. */
    public synchronized OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public synchronized HttpHeaders getCommonHeaders() {
        HttpHeaders copy = new HttpHeaders();
        copy.headersMap.putAll(commonHeaders.headersMap);
        return copy;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }
}
