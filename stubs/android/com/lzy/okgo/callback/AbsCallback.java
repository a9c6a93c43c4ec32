/** Stand-in for OkGo 2.x's AbsCallback (com.lzy.okgo.callback): turns an answer into T; the hooks run on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Runs on okhttp's thread for a 2xx answer; a throw goes to onError. */
    public abstract T convertResponse(Response response) throws Exception;

    /** Before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    /** Network failure, non-2xx answer or a body that cannot be converted; response is null when none came. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Last, after onSuccess (e null) or onError (t null). */
    public void onAfter(T t, Exception e) {
    }
}
