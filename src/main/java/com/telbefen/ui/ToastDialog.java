/*
 * Shows a dialog with one title line and reports through the supplied callback when a countdown
 * ends. The constructor sets the layout, starts a TimeCount of 2000 ms with a 1000 ms interval,
 * then fills in the title. The inner timer's finish handler cancels the shared time field and
 * passes the fixed string succ to the callback.
 */
package com.telbefen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.telbefen.R;
import com.telbefen.inface.JsonCallback;
import com.telbefen.utils.CountDownTimerUtil;

public class ToastDialog extends Dialog {
    private TextView textTitle;
    private TimeCount time;
    private String title;
    private Activity mContext;
    private JsonCallback jsonCallback;
    public ToastDialog(Activity context, int theme, String title, JsonCallback jsonCallback) {
        super(context, theme);
        this.mContext = context;
        this.title = title;
        this.jsonCallback = jsonCallback;

        // The layout has to be set before initView, because findViewById looks up views in this
        // content.
        setContentView(R.layout.chongzhi_dialog);
        time = new TimeCount(2000, 1000);
        time.start();
        initView();
    }

    private void initView() {
        textTitle = (TextView) findViewById(R.id.chongzhi_title);
        // Concatenating with an empty string makes a null title display as the text null instead
        // of throwing.
        textTitle.setText(title + "");
    }

    /**
     * Inner, non-static class, so onFinish can reach the outer time field and jsonCallback; onTick
     * is empty, so only the end of the countdown has any effect.
     */
    class TimeCount extends CountDownTimerUtil {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            time.cancel();
            // succ is the only value ever delivered; nothing in this class calls the callback's
            // onError.
            jsonCallback.onSuccess("succ");
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

}
