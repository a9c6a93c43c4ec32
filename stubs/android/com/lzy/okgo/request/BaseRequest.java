/** Stand-in for OkGo 2.x's BaseRequest (com.lzy.okgo.request): url, tag and parameters of one call, sent on okhttp's threads with callbacks on the main thread. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> files = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A null value is left out. */
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    /** A file makes the request multipart. */
    public R params(String key, File file) {
        if (file != null) {
            files.put(key, file);
        }
        return (R) this;
    }

    /** Puts the cookie into the client's cookie store for this url's host. */
    public R addCookie(String name, String value) {
        HttpUrl httpUrl = HttpUrl.get(url);
        Cookie cookie = new Cookie.Builder().name(name).value(value).domain(httpUrl.host()).build();
        OkGo.getInstance().getOkHttpClient().cookieJar().saveFromResponse(httpUrl, Collections.singletonList(cookie));
        return (R) this;
    }

    /** Adds method and body to a builder that already holds url, tag and headers. */
    protected abstract Request generateRequest(Request.Builder builder);

    /**
     * Calls onBefore, then sends the request; onSuccess (2xx answer converted) or onError, then
     * onAfter, all on the main thread.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable send = new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
                Request.Builder builder = new Request.Builder().url(url).tag(tag);
                // Only the shared headers are merged into the request here. OkGo also merges the
                // common parameters set on it, which this stub does not keep.
                for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
                // The call goes straight to okhttp and nothing is read from or written to a cache.
                // In OkGo, requests can be answered from its cache according to the cache mode.
                OkGo.getInstance().getOkHttpClient().newCall(generateRequest(builder)).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(main, callback, null, call, null, e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code());
                            }
                            deliver(main, callback, callback.convertResponse(response), call, response, null);
                        } catch (Exception e) {
                            deliver(main, callback, null, call, response, e);
                        } finally {
                            response.close();
                        }
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send.run();
        } else {
            main.post(send);
        }
    }

    private static <T> void deliver(Handler main, final AbsCallback<T> callback, final T data, final Call call,
                                    final Response response, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    callback.onSuccess(data, call, response);
                } else {
                    callback.onError(call, response, e);
                }
                callback.onAfter(data, e);
            }
        });
    }
}
