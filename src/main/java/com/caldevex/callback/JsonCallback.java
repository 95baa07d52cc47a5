/*
 * Two-outcome result listener: a string on success, or an error code with message.
 */
package com.caldevex.callback;

public interface JsonCallback {

    void onSuccess(String key);

    void onError(int errCode, String msg);
}
