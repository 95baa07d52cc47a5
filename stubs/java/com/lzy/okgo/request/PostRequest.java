// Stand-in for OkGo 3 (com.lzy.okgo.request.PostRequest): a POST with a JSON or multipart body, run on okhttp3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final String url;
    private Object tag;
    private String json;
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * Marks the request so OkGo.getInstance().cancelTag(tag) can cancel it.
     */
    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Sends the string as the body, content type application/json.
     */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    /**
     * Adds a file part; a request with files is sent as multipart/form-data.
     */
    public PostRequest<T> params(String key, File file) {
        fileParams.put(key, file);
        return this;
    }

    /**
     * Runs the request asynchronously; the callback is called on the main thread, unless the
     * call was cancelled.
     */
    public void execute(final Callback<T> callback) {
        Request request = new Request.Builder().url(url).tag(tag).post(buildBody()).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(callback, Response.<T>error(e), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                boolean success;
                try {
                    // Any non-2xx status is an error in this stub; OkGo fails only 404 and 5xx and
                    // converts other statuses' bodies for onSuccess.
                    if (response.isSuccessful()) {
                        result = Response.success(callback.convertResponse(response));
                        success = true;
                    } else {
                        result = Response.error(new IOException("HTTP " + response.code() + " " + response.message()));
                        success = false;
                    }
                } catch (Throwable t) {
                    result = Response.error(t);
                    success = false;
                } finally {
                    response.close();
                }
                if (!call.isCanceled()) {
                    deliver(callback, result, success);
                }
            }
        });
    }

    private RequestBody buildBody() {
        // Files win over JSON in this stub; OkGo sends the upJson string instead when both are
        // set.
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File file = entry.getValue();
                // Parts go as application/octet-stream here, while OkGo guesses each type from the
                // file name.
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
            }
            return builder.build();
        }
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        return new FormBody.Builder().build();
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
