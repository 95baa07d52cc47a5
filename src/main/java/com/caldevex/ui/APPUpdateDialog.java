/*
 * Shows an app update prompt whose picture is loaded from the bean's image URL, and tapping that
 * picture opens an APPDownDialog with the download URL and the same compatibility flag. When
 * compatibility is 1 the close button is hidden and the back key stops simply dismissing: it
 * counts back events, shows a toast, and on the third counted event dismisses and finishes every
 * activity through ActivityUtils. Otherwise back and close both just dismiss. The JsonCallback is
 * told once the picture is ready, so the caller can react only after the prompt is actually
 * visible.
 */
package com.caldevex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.telbefen.utils.ActivityUtils;
import com.telbefen.utils.ToastUtils;
import com.caldevex.bean.APPUpdateBean;
import com.caldevex.callback.JsonCallback;
import com.caldevex.hj.R;

public class APPUpdateDialog extends Dialog implements View.OnClickListener {
    private ImageView imgView;
    private Context mContext;
    private Button butClose;
    private APPUpdateBean appUpdateBean;
    private String imgUrl;

    /**
     * upType is only ever 0 in this class, so the close button's inner switch always reaches
     * dismiss().
     */
    private int upType = 0;
    private JsonCallback jsonCallback;
    /**
     * Counts back-key events while the update is forced; nothing resets it, so it keeps counting
     * for the life of the dialog.
     */
    private int mIntCK = 0;//点击退出APP

    public APPUpdateDialog(@NonNull Context context, @StyleRes int themeResId, APPUpdateBean appUpdateBean, JsonCallback jsonCallback) {
        super(context, themeResId);
        mContext = context;
        this.appUpdateBean = appUpdateBean;
        this.jsonCallback = jsonCallback;
        setContentView(R.layout.app_update_layout);
        initViews();
    }


    private void initViews() {
        imgView = (ImageView) findViewById(R.id.app_update_img);
        imgView.setOnClickListener(this);

        // mContext is cast to Activity here, so the dialog must be built with an Activity; when
        // that Activity is finishing the picture is skipped and jsonCallback is never called.
        if (!(((Activity) mContext).isFinishing()) && mContext != null) {
            imgUrl = appUpdateBean.getImgUrl();
            Glide.with(mContext).load(imgUrl).into(new GlideDrawableImageViewTarget(imgView) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    // Glide calls this only after a successful load and after the drawable is set,
                    // so a failed load never reports to the caller.
                    jsonCallback.onSuccess("");
                }
            });
        }

        butClose = (Button) findViewById(R.id.app_update_close);
        butClose.setOnClickListener(this);
        if (appUpdateBean.getCompatibility() == 1) { //1 强制 0 不强制
            butClose.setVisibility(View.GONE);
        } else {
            butClose.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_update_img:  //点即时更新
                APPDownDialog downDialog = new APPDownDialog(mContext, R.style.update_dialog, appUpdateBean.getAppUrl(), appUpdateBean.getCompatibility());
                downDialog.show();
                break;
            case R.id.app_update_close: //取消升级
                switch (upType) {
                    case 0:
                    case 2:
                        dismiss();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //监听返回键
            if (appUpdateBean.getCompatibility() == 1) {
                // Example: mIntCK 0 shows the toast and becomes 1, 1 shows it again and becomes 2,
                // and the next event finds 2 and exits.
                if (mIntCK >= 2) {
                    dismiss();
                    ActivityUtils.finishAllActivities();
                } else {
                    mIntCK++;
                    ToastUtils.showShort(mContext, "再按一次退出APP");
                }
                // Returning false without calling super keeps the default back handling from
                // running, so the forced dialog is not cancelled here.
                return false;
            } else {
                dismiss();
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
