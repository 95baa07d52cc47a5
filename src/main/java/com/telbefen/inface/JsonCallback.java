/*
 * Callback that receives either a success string or an error code with a message.
 */
package com.telbefen.inface;

public interface JsonCallback {
    void onSuccess(String str);

    void onError(int code, String errorStr);
}
