package com.telbefen.utils;

import android.os.CountDownTimer;

/**
 * A countdown: onTick every countDownInterval ms until millisInFuture ms have passed, then onFinish.
 * Runs on the main thread.
 */
public abstract class CountDownTimerUtil {

    private final CountDownTimer timer;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        // CountDownTimer posts to the thread that constructs it, which needs a Looper. Callbacks
        // are forwarded to the abstract methods.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimerUtil.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountDownTimerUtil.this.onFinish();
            }
        };
    }

    public final void start() {
        // Calling start again restarts the countdown from the full millisInFuture.
        timer.start();
    }

    public final void cancel() {
        // After cancel, onFinish is not called.
        timer.cancel();
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
