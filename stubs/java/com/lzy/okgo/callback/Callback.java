// Stand-in for OkGo 3 (com.lzy.okgo.callback.Callback): base of StringCallback and BitmapCallback.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {

    /**
     * Turns the raw okhttp response into the body type; runs on the network thread.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /**
     * Called on the main thread with the converted body.
     */
    public abstract void onSuccess(Response<T> response);

    /**
     * Called on the main thread when the request fails (transport error, non-2xx status or a
     * body that cannot be converted); getException() says why.
     */
    public void onError(Response<T> response) {
    }
}
