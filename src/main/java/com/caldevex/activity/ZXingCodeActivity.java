package com.caldevex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caldevex.base.BaseActivity;
import com.caldevex.hj.R;

/**
 * Stand-in for the barcode scanner screen (the camera is a device): the code is typed into a text
 * field and returned as the "result" extra with RESULT_OK. PartsInfoActivity opens this screen with
 * startActivity and reads no result.
 */
public class ZXingCodeActivity extends BaseActivity {

    private EditText editCode;
    private Button btnOk;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zxing_code;
    }

    @Override
    public void initViews() {
        editCode = findView(R.id.zxing_code_edit);
        btnOk = findView(R.id.zxing_code_btn);
    }

    @Override
    public void initListener() {
        btnOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.zxing_code_btn:
                Intent intent = new Intent();
                // Surrounding spaces are dropped. An empty field still returns RESULT_OK, with ""
                // as the result.
                intent.putExtra("result", editCode.getText().toString().trim());
                // Leaving with Back skips setResult, so a caller waiting for a result gets
                // RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
