/*
 * Single-method callback that receives a string result.
 */
package com.telbefen.inface;

public interface StringCallback {
    void onSuccess(String s);
}
