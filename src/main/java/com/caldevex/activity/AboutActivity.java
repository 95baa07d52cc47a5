/*
 * Shows an about screen with the app version and a back control that closes it.
 */
package com.caldevex.activity;

import android.view.View;
import android.widget.TextView;

import com.telbefen.utils.JsonUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.hj.R;

/**
 * 关于我们：应用名称及当前版本
 */
public class AboutActivity extends BaseActivity {

    private TextView textBack;
    private TextView textVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        textBack = findView(R.id.about_text_back);
        textVersion = findView(R.id.about_text_version);
    }

    @Override
    public void initListener() {
        textBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The version name comes from JsonUtils using this activity as the context, and a "v" is
        // put in front, so a version name of 2.3.1 is shown as v2.3.1.
        textVersion.setText("v" + JsonUtils.getVersionName(mActivity));
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.about_text_back:
                finish();
                break;
        }
    }
}
