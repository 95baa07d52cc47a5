/*
 * Hosts CarPartsFragmennt2 inside a screen with a title bar. The activity's launch extras are
 * passed to the fragment unchanged as its arguments.
 */
package com.caldevex.activity.epc;

import android.view.View;
import android.widget.TextView;

import com.caldevex.base.BaseActivity;
import com.caldevex.fragment.epc.CarPartsFragmennt2;
import com.caldevex.hj.R;

/**
 * 相关配件：CarPartsFragmennt2 以本页的 brandCode、vehicleId、oeId 为参数
 */
public class PartsRelevantActivity extends BaseActivity {

    private TextView textBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parts_relevant;
    }

    @Override
    public void initViews() {
        textBack = findView(R.id.parts_relevant_text_back);
    }

    @Override
    public void initListener() {
        textBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        CarPartsFragmennt2 fragment = new CarPartsFragmennt2();
        // The fragment sees exactly the keys the caller put in the intent. If the intent had no
        // extras, getExtras returns null and so do the arguments.
        fragment.setArguments(getIntent().getExtras());
        // BaseActivity.onCreate runs initData again when the activity is recreated. replace swaps
        // out any copy restored into the frame, so only one fragment remains.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.parts_relevant_frame, fragment)
                .commit();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.parts_relevant_text_back:
                finish();
                break;
        }
    }
}
