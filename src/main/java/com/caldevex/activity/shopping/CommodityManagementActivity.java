/*
 * Builds its content in code: one FrameLayout, given a platform id, holds
 * CommodityManagementFragment.
 */
package com.caldevex.activity.shopping;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.caldevex.fragment.commodity.CommodityManagementFragment;

/**
 * 云商（商品管理）：只显示 CommodityManagementFragment，返回由该页面自己关闭本 Activity。
 */
public class CommodityManagementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.widget_frame);
        setContentView(container);
        // On recreation the fragment manager puts the old fragment back into the container with
        // the same id. Adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), new CommodityManagementFragment())
                    .commit();
        }
    }
}
