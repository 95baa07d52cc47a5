/*
 * Shows a dialog without a title that holds one message and a button that closes it.
 */
package com.caldevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.caldevex.hj.R;

/**
 * Des:  提示弹窗
 */

public class ShowToastDialog extends Dialog {

    private TextView topText;
    private String topStr = "",leftStr="",rightStr="";
    private Button btnSure;
    private Context mContext;

    public ShowToastDialog(Context mContext, int theme,String topStr) {
        super(mContext, theme);
        // This call must come before setContentView, because Android rejects requesting window
        // features after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext =mContext;
        this.topStr = topStr;
        setContentView(R.layout.show_toast_dialog);
        initView();
    }

    private void initView() {
        topText = (TextView)findViewById(R.id.dia_back_top_text);
        topText.setText(topStr);
        btnSure = (Button) findViewById(R.id.dia_back_top_btn);
        // The button only dismisses the dialog; nothing is passed back to the caller.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
