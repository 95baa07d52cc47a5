package com.caldevex.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: ARouter may call its interceptors on a worker thread.
 */
public class MainLooper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread already, the runnable runs at once instead of being posted, so it
            // finishes before the caller continues.
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
