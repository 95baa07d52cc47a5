/*
 * Two-button dialog whose title text and left and right button labels are fixed at construction,
 * with taps forwarded to an OnDiaBackItemClickLitener set afterwards. Neither button dismisses the
 * dialog, so the listener has to close it when needed.
 */
package com.caldevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.caldevex.hj.R;

public class BackDialog extends Dialog {
    private Context mContext;
    private TextView topText;
    private Button butLeft,butRight;
    private String topStr = "";
    private String leftStr = "";
    private String rightStr = "";
    private int type;
    private int DEFAULT_ZERO_TYPE = 0;
    private int DEFAULT_ONE_TYPE = 1;
    private int DEFAULT_THREE_TYPE = 3;

    public BackDialog(Context context, int theme,int type, String topStr, String leftStr, String rightStr) {
        super(context, theme);
       // requestWindowFeature must run before setContentView, or Android throws, which is why it
       // comes first.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       this.mContext = context;
       this.topStr = topStr;
       this.leftStr = leftStr;
       this.rightStr = rightStr;
       this.type = type;
        setContentView(R.layout.back_dialog);
        initView();
    }

    private void initView(){
        topText = (TextView)findViewById(R.id.dia_back_top_text);
        butLeft = (Button)findViewById(R.id.dig_back_left);
        butRight = (Button)findViewById(R.id.dig_back_right);
        topText.setText(topStr);
        butLeft.setText(leftStr);
        butRight.setText(rightStr);
        butLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before setOnDiaBackItemClickLitener has been called is ignored rather than
                // failing.
                if(mOnItemClickLitener != null)
                    mOnItemClickLitener.onLeftClick();
            }
        });
        butRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickLitener != null)
                    mOnItemClickLitener.onRithtClick();
            }
        });
    }


    private OnDiaBackItemClickLitener mOnItemClickLitener;
    public interface OnDiaBackItemClickLitener {
        void onLeftClick();
        void onRithtClick();
    }
    /**
     * Only one listener is held; a later call replaces the earlier one, and passing null turns
     * both buttons back into no-ops.
     */
    public void setOnDiaBackItemClickLitener(OnDiaBackItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


}
