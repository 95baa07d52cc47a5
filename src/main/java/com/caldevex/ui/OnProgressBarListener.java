/*
 * Callback receiving a progress value and its maximum.
 */
package com.caldevex.ui;

public interface OnProgressBarListener {
    void onProgressChange(int max, int progress);
}
