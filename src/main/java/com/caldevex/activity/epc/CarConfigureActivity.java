/*
 * Binds an image view and four text views of the car-configure layout to fields. No listener, data
 * loading or click handling fills them, so the screen shows only what the layout itself defines.
 */
package com.caldevex.activity.epc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldevex.base.BaseActivity;
import com.caldevex.hj.R;

public class CarConfigureActivity extends BaseActivity {

    private ImageView imgTop;
    /**
     * textRemark is bound to the view whose id ends in vehicle_name, and textRe to the relevant
     * view.
     */
    private TextView textCarName,textRemark,textCode,textRe;
    @Override
    public int getLayoutId() {
        return R.layout.activity_car_configure;
    }

    @Override
    public void initViews() {
        imgTop = (ImageView) findView(R.id.item_epc_query_img);
        textCarName = (TextView) findView(R.id.item_epc_query_text_name);
        textRemark = (TextView) findView(R.id.item_epc_query_text_vehicle_name);
        textCode = (TextView) findView(R.id.item_epc_query_text_oe_code);
        textRe = (TextView) findView(R.id.item_epc_query_text_relevant);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {

    }
}
