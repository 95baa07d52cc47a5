/*
 * Builds a search form for a stock summary. The user types a part code, picks a part name in a
 * full-width dialog, and picks brand, vehicle model and origin in ChoiceActivity. onActivityResult
 * writes each picker's chosen name into the matching field, using intType, which is set just
 * before the picker is launched. The search button copies every field into extras and opens
 * ShowTabActivity. The clear button empties all fields.
 */
package com.caldevex.fragment.search;

import android.content.Intent;
import android.view.Display;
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

public class SearchSummaryFragment extends BaseFragment{

	private EditText editCode;
	private TextView textBrand, textClear, textCarModel,textName,
		textOrigin;
	private Intent intent;
	/**
	 * Records which ChoiceActivity picker was opened last (1 brand, 2 vehicle model, 3 origin) so
	 * onActivityResult can tell which TextView gets the returned "resultName". Each launch
	 * overwrites it.
	 */
	private int intType;
	private Button btnSearch;

	@Override
	protected int onCreateFragmentView() {
		return R.layout.fragment_search_summary;
	}

	@Override
	public void initViews() {
		editCode=findView(R.id.search_summary_stock_edit_code);
		textName=findView(R.id.search_summary_stock_text_part_name);
		textCarModel=findView(R.id.search_summary_stock_text_car_model);
		textOrigin=findView(R.id.search_summary_stock_text_part_origin);
		textBrand=findView(R.id.search_summary_stock_text_part_brand);
		
		textClear=findView(R.id.cqd_parts_query_btn_remove);
		btnSearch=findView(R.id.cqd_parts_query_btn_search);
	}

	@Override
	public void initListener() {
		textClear.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		textName.setOnClickListener(this);
		textCarModel.setOnClickListener(this);
		textOrigin.setOnClickListener(this);
		textBrand.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mBaseLoadService.showSuccess();
	}

	@Override
	public void processClick(View v) {
		switch(v.getId()){
		case R.id.search_summary_stock_text_part_name:
			// The 1 goes only to CustomerDialog as its type. The intType field does not change,
			// and the dialog's callback writes straight into textName.
			onCustomerDialog(1);
			break;
		case R.id.search_summary_stock_text_car_model:
			intent=new Intent(mActivity,ChoiceActivity.class);
			intent.putExtra("Code", 70053);
			intent.putExtra("title", "选择车型");
			intent.putExtra("strKey", "Mode");
			intType=2;
			// Request code 53 is not checked on return: onActivityResult switches on the result
			// code 70053, and intType picks the field to fill.
			startActivityForResult(intent,53);
			break;
		case R.id.search_summary_stock_text_part_origin:
			intent=new Intent(mActivity,ChoiceActivity.class);
			intent.putExtra("Code", 70053);
			intent.putExtra("title", "选择产地");
			intent.putExtra("strKey", "Origin");
			intType=3;
			startActivityForResult(intent,53);
			break;
		case R.id.search_summary_stock_text_part_brand:
			intent=new Intent(mActivity,ChoiceActivity.class);
			intent.putExtra("Code", 70053);
			intent.putExtra("title", "选择品牌");
			intent.putExtra("strKey", "Brand");
			intType=1;
			startActivityForResult(intent,53);
			break;
		case R.id.cqd_parts_query_btn_search:
			intent=new Intent(mActivity,ShowTabActivity.class);
			intent.putExtra("isSea", 1);
			intent.putExtra("intSelete", 1);
			intent.putExtra("topTitle", "汇总");
			intent.putExtra("Flag", 0);
			intent.putExtra("ComponentCode", editCode.getText().toString());
			// If the name view still shows the str_associative_input text, no name was chosen, so
			// an empty ComponentName is sent instead of that text.
			if(textName.getText().toString().equals(getString(R.string.str_associative_input))){
				intent.putExtra("ComponentName", "");
			}else{
				intent.putExtra("ComponentName", textName.getText().toString());
			}
			intent.putExtra("Origin", textOrigin.getText().toString());
			intent.putExtra("Brand", textBrand.getText().toString());
			intent.putExtra("VehicleMode", textCarModel.getText().toString());
			startActivity(intent);
			break;
		case R.id.cqd_parts_query_btn_remove:
			// textName is cleared to "" rather than to the placeholder, so a search after clearing
			// also sends an empty name, through the else branch.
			editCode.setText("");
			textName.setText("");
			textBrand.setText("");
			textCarModel.setText("");
			textOrigin.setText("");
			break;
		}
	}

	@Override
	protected void onNetReload(View v) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 70053 updates a field. A picker that returns any other code leaves all
		// fields unchanged.
		switch(resultCode){
		case 70053:
			if(intType==1){
				textBrand.setText(data.getStringExtra("resultName"));
			}else if(intType==2){
				textCarModel.setText(data.getStringExtra("resultName"));
			}else if(intType==3){
				textOrigin.setText(data.getStringExtra("resultName"));
			}
			break;
		}
	}

	
	private void onCustomerDialog(int intType) {
		final CustomerDialog customerDialog = new CustomerDialog(mActivity,
				R.style.inputdialog, intType, new StringCallback() {
					
					@Override
					public void onSuccess(String text) {
						textName.setText(text);
					}
				});
		Window dialogWindow = customerDialog.getWindow();
		WindowManager m = mActivity.getWindowManager();
		@SuppressWarnings("deprecation")
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// Makes the dialog full screen width and screen height minus dip2px(50), anchored to the
		// top. If dip2px returns 150 on a 1920 px high screen, the height is 1770 px.
		p.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 50);
		p.width = JsonUtils.getScreenWidth(mActivity);
		p.gravity = Gravity.TOP;
		dialogWindow.setAttributes(p);
		customerDialog.show();
		
	}
}
