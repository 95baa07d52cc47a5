/*
 * Gathers stock query filters from a code field, two text-input dialogs and several ChoiceActivity
 * pickers, then opens ShowTabActivity with each filter as a separate string extra. Each picker
 * launch records in intType which field it serves. onActivityResult uses the returned result code
 * to decide which label receives the chosen name, and also intType when the code is the shared
 * 70053. The storage location depends on the warehouse: it can only be picked once a warehouse is
 * set, and it is cleared whenever a different warehouse comes back.
 */
package com.caldevex.fragment.search;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telbefen.inface.StringCallback;
import com.telbefen.utils.JsonUtils;
import com.caldevex.activity.ChoiceActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.hj.R;
import com.caldevex.ui.CustomerDialog;

public class SearchStockFragment extends BaseFragment {

    private EditText editCode;
    private TextView textSupp, textName, textBrand, textCarModel, textOrigin, textWare, textPostion, textDay;
    private TextView textClear;
    private Button btnSearch;
    private Intent intent;
    /**
     * Set just before each picker launch; only the 70053 result case reads it, to tell brand (1),
     * car model (2) and origin (3) apart, because all three share that Code.
     */
    private int intType;
    /**
     * A new dialog replaces this one on every supplier or part-name tap.
     */
    private CustomerDialog customerDialog;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_search_stock;
    }

    @Override
    public void initViews() {
        editCode = (EditText) findView(R.id.search_deta_stock_edit_code);
        textSupp = (TextView) findView(R.id.search_deta_stock_text_supplier);
        textName = (TextView) findView(R.id.search_deta_stock_text_part_name);
        textBrand = (TextView) findView(R.id.search_deta_stock_text_part_brand);
        textCarModel = (TextView) findView(R.id.search_deta_stock_text_car_model);
        textOrigin = (TextView) findView(R.id.search_deta_stock_text_part_origin);
        textWare = (TextView) findView(R.id.search_deta_stock_text_warehouse);
        textPostion = (TextView) findView(R.id.search_deta_stock_text_part_postion);
        textDay = (TextView) findView(R.id.search_deta_stock_text_part_day);
        textClear = (TextView) findView(R.id.cqd_parts_query_btn_remove);
        btnSearch = (Button) findView(R.id.cqd_parts_query_btn_search);
    }

    @Override
    public void initListener() {
        btnSearch.setOnClickListener(this);
        textClear.setOnClickListener(this);
        textSupp.setOnClickListener(this);
        textName.setOnClickListener(this);
        textBrand.setOnClickListener(this);
        textWare.setOnClickListener(this);
        textCarModel.setOnClickListener(this);
        textDay.setOnClickListener(this);
        textOrigin.setOnClickListener(this);
        textPostion.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.search_deta_stock_text_supplier:
                // Dialog type 0 fills the supplier label, and any other value fills the part-name
                // label.
                onCustomerDialog(0);
                break;
            case R.id.search_deta_stock_text_part_name:
                onCustomerDialog(1);
                break;
            case R.id.search_deta_stock_text_part_brand:
                // Brand, car model and origin share Code 70053 and differ only in the strKey extra
                // and the intType they record.
                intent = new Intent(mActivity, ChoiceActivity.class);
                intent.putExtra("Code", 70053);
                intent.putExtra("title", "选择品牌");
                intent.putExtra("strKey", "Brand");
                intType = 1;
                startActivityForResult(intent, 53);
                break;
            case R.id.search_deta_stock_text_car_model:
                intent = new Intent(mActivity, ChoiceActivity.class);
                intent.putExtra("Code", 70053);
                intent.putExtra("title", "选择车型");
                intent.putExtra("strKey", "Mode");
                intType = 2;
                startActivityForResult(intent, 53);
                break;
            case R.id.search_deta_stock_text_part_origin:
                intent = new Intent(mActivity, ChoiceActivity.class);
                intent.putExtra("Code", 70053);
                intent.putExtra("title", "选择产地");
                intent.putExtra("strKey", "Origin");
                intType = 3;
                startActivityForResult(intent, 53);
                break;
            case R.id.search_deta_stock_text_warehouse:
                intent = new Intent(mActivity, ChoiceActivity.class);
                intent.putExtra("Code", 70707);
                intent.putExtra("title", "选择仓库");
                intType = 4;
                startActivityForResult(intent, 53);
                break;
            case R.id.search_deta_stock_text_part_postion:
                // The location picker is scoped to a warehouse, whose name is passed as stockName;
                // with no warehouse chosen, only a toast is shown.
                if (!textWare.getText().toString().equals("")) {
                    intent = new Intent(mActivity, ChoiceActivity.class);
                    intent.putExtra("Code", 70715);
                    intent.putExtra("stockName", textWare.getText().toString());
                    intent.putExtra("title", "选择库位");
                    intType = 5;
                    startActivityForResult(intent, 53);
                } else {
                    showToast("请先选择仓库");
                }
                break;
            case R.id.search_deta_stock_text_part_day:
                intent = new Intent(mActivity, ChoiceActivity.class);
                // Stock age has its own Code, so its result arrives under the 123456789 case
                // rather than through intType.
                intent.putExtra("Code", 123456789);
                intent.putExtra("title", "选择库龄");
                intType = 6;
                startActivityForResult(intent, 53);
                break;
            case R.id.cqd_parts_query_btn_search:
                intent = new Intent(mActivity, ShowTabActivity.class);//跳到结果明细
                intent.putExtra("intSelete", 0);
                intent.putExtra("topTitle", "明细");
                intent.putExtra("Flag", 0);
                intent.putExtra("ComponentCode", editCode.getText().toString());

                // A label still showing the associative-input placeholder means nothing was
                // chosen, so an empty name is sent instead of the placeholder text.
                if (textName.getText().toString().equals(getString(R.string.str_associative_input))) {
                    intent.putExtra("ComponentName", "");
                } else {
                    intent.putExtra("ComponentName", textName.getText().toString());
                }

                // These labels are sent as shown, and are empty strings when nothing was picked.
                intent.putExtra("Origin", textOrigin.getText().toString());
                intent.putExtra("Brand", textBrand.getText().toString());
                intent.putExtra("VehicleMode", textCarModel.getText().toString());
                intent.putExtra("Location", textPostion.getText().toString());
                intent.putExtra("Repository", textWare.getText().toString());

                intent.putExtra("ComponentCode", editCode.getText().toString());

                // The supplier follows the same placeholder rule as the part name.
                if (textSupp.getText().toString().equals(getString(R.string.str_associative_input))) {
                    intent.putExtra("Supplier", "");
                } else {
                    intent.putExtra("Supplier", textSupp.getText().toString());
                }
                startActivity(intent);
                break;
            case R.id.cqd_parts_query_btn_remove:
                // Supplier and part name are emptied rather than reset to the placeholder; either
                // way, a later search sends an empty string for them.
                editCode.setText("");
                textSupp.setText("");
                textName.setText("");
                textBrand.setText("");
                textCarModel.setText("");
                textOrigin.setText("");
                textWare.setText("");
                textPostion.setText("");
                textDay.setText("");
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: every launch uses request code 53, so the case
        // values, which repeat the Code extras, are what identify the picker.
        switch (resultCode) {
            case 70053:
                if (intType == 1) {
                    textBrand.setText(data.getStringExtra("resultName"));//品牌
                } else if (intType == 2) {
                    textCarModel.setText(data.getStringExtra("resultName"));//车型
                } else if (intType == 3) {
                    textOrigin.setText(data.getStringExtra("resultName"));//产地
                } else if (intType == 6) {
                    textDay.setText(data.getStringExtra("resultName"));//库龄
                }
                break;
            case 70707:
                // A different warehouse clears the location, which belonged to the old warehouse;
                // picking the same warehouse again keeps it.
                String wareName = data.getStringExtra("resultName");
                if (!textWare.getText().toString().equals(wareName)) {
                    textPostion.setText("");
                }
                textWare.setText(wareName);//仓库
                break;
            case 70715:
                textPostion.setText(data.getStringExtra("resultName"));//库位
                break;
            case 123456789:
                textDay.setText(data.getStringExtra("resultName"));//库龄
                break;
        }
    }

    /**
     * The intType parameter shadows the field, so opening a dialog leaves a pending picker's
     * intType untouched.
     */
    private void onCustomerDialog(final int intType) {
        customerDialog = new CustomerDialog(mActivity, R.style.inputdialog, intType, new StringCallback() {
            @Override
            public void onSuccess(String string) {
                if(intType==0){
                    textSupp.setText(string);//供应商
                }else{
                    textName.setText(string);//零件名称
                }
            }
        });
        Window dialogWindow = customerDialog.getWindow();
        WindowManager manager = mActivity.getWindowManager();
        manager.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog takes the full screen width, with its height reduced by 50dp converted to
        // pixels, and is pinned to the top; the attributes are written back with setAttributes
        // before show.
        p.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 50);
        p.width = JsonUtils.getScreenWidth(mActivity);
        p.gravity = Gravity.TOP;
        dialogWindow.setAttributes(p);
        customerDialog.show();
    }

}
