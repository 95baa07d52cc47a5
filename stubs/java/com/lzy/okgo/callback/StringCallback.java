// Stand-in for OkGo 3 (com.lzy.okgo.callback.StringCallback): delivers the response body as a String.
package com.lzy.okgo.callback;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
