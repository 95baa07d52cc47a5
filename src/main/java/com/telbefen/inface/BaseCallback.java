/*
 * Generic result callback with one error method and three success overloads: a bare value, a value
 * with a code, or a list with a code.
 */
package com.telbefen.inface;

import java.util.List;

public interface BaseCallback<T> {
    void onSuccess(T t);

    void onError(int code, String errorStr);


    void onSuccess(int code, T t);

    void onSuccess(int code, List<T> t);
}
