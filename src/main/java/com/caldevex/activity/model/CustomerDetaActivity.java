/*
 * Shows the details of one customer or supplier, taken from a serialized CustomerListBean in the
 * intent, as three label and value lists: company data, contacts, and credit and payment terms.
 * Rows flagged 1 have phone numbers turned into links. The edit action, offered both as a button
 * and as the top bar's right item, opens ShowTabActivity with the bean. The create sales order
 * button opens BillingActivity. Each of these is hidden when the user's permission list lacks the
 * matching right. When opened right after a customer was added, the activity posts a SwitchTabBean
 * that CustomerTabActivity uses to move back to its list tab.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.os.Handler;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.ui.MyListView;
import com.telbefen.utils.JsonUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.BillingActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.SaleUserMoneyBean;
import com.caldevex.bean.SwitchTabBean;
import com.caldevex.bean.backBean.CustomerListBean;
import com.caldevex.hj.R;
import com.caldevex.utils.JsonLogUtils;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 *  客户详情
 */
public class CustomerDetaActivity extends BaseActivity implements BaseCallback {
	private List<SaleUserMoneyBean> mbList1 = new ArrayList<>();
	private List<SaleUserMoneyBean> mbList2 = new ArrayList<>();
	private List<SaleUserMoneyBean> mbList3 = new ArrayList<>();
	private MyListView listView1;
	private MyListView listView2;
	private MyListView listView3;
	private CommonAdapter adapter;
	private CustomerListBean custBean;
	private Intent intent;
	private BaseTopLayout topLayout;
	private Button btnOrder;
	private Button btnEdit;
	/**
	 * 1 when the screen was opened right after adding a customer, otherwise 0, read from the
	 * mIsAdd extra.
	 */
	private int isAddSucc=0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_customer_deta;
	}

	@Override
	public void initViews() {
		intent = getIntent();
		listView1 = findView(R.id.customer_deta_list1);
		listView2 = findView(R.id.customer_deta_list2);
		listView3 = findView(R.id.customer_deta_list3);
		topLayout = findView(R.id.customer_deta_top_layout);
		custBean = (CustomerListBean) intent.getSerializableExtra("mCustBean");
		isAddSucc=intent.getIntExtra("mIsAdd",0);
		// The top bar's confirm and cancel buttons are reused here as the edit and create sales
		// order buttons.
		btnEdit = findView(R.id.dia_sale_top_btn_confim);
		btnEdit.setText("编辑");
		btnOrder = findView(R.id.dia_sale_top_btn_cancel);
		btnOrder.setText("创建销售单");
		btnOrder.setBackground(mActivity.getResources().getDrawable(R.drawable.button_select_5));
		//新增客户进来时，延时把客户页签切回第一页
		if(isAddSucc==1){
			// After a 1.5 second delay it posts ("Customer", 0), which CustomerTabActivity's
			// onSwitchTab handles by showing page 0, the list tab.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					EventBus.getDefault().post(new SwitchTabBean("Customer",0));
				}
			},1500);
		}
		// Without the edit right, both edit entry points are hidden, the top bar's right item and
		// the edit button.
		if(!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(), CQDValue.RightEditSupplierCustomer401)){
			topLayout.setTextRightGone();
			btnEdit.setVisibility(View.GONE);
		}
		// Without the right to create a delivery voucher, the create sales order button is hidden.
		if(!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(), CQDValue.RightNewDeliveryVoucher100)){
			btnOrder.setVisibility(View.GONE);
		}
	}

	@Override
	public void initListener() {
		btnOrder.setOnClickListener(this);
		btnEdit.setOnClickListener(this);
		topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
			@Override
			public void onRightClick() {
				// Same launch as the edit button in processClick; intSelete 7 is passed along with
				// the bean.
				intent = new Intent(mActivity, ShowTabActivity.class);
				intent.putExtra("mCustBean", custBean);
				intent.putExtra("topTitle", "编辑客户/供应商信息");
				intent.putExtra("intSelete", 7);
				startActivity(intent);
			}

			@Override
			public void onRightClick2() {

			}
		});
	}

	@Override
	public void initData() {
		// With no bean in the intent the three lists get no adapter and stay empty.
		if (custBean != null) {
			mbList1.add(new SaleUserMoneyBean(0, "公司名称", custBean.getCustomerSupplier()));
			mbList1.add(new SaleUserMoneyBean(0, "类型", custBean.getType()));
			mbList1.add(new SaleUserMoneyBean(0, "公司类型", custBean.getBusinessType()));
			mbList1.add(new SaleUserMoneyBean(0, "信用等级", custBean.getCreditGrade()));
			// Province, city and county are joined with no separator.
			mbList1.add(new SaleUserMoneyBean(0, "所在地区", custBean.getProvince() + custBean.getCity() + custBean.getCounty()));
			mbList1.add(new SaleUserMoneyBean(0, "详细地址", custBean.getAddress()));

			mbList2.add(new SaleUserMoneyBean(0, "姓名", custBean.getContractor()));
			// The first argument 1 marks phone rows; the adapter uses it to linkify the value.
			mbList2.add(new SaleUserMoneyBean(1, "联系电话", custBean.getTelephone()));
			mbList2.add(new SaleUserMoneyBean(1, "手机", custBean.getMobile()));
			mbList2.add(new SaleUserMoneyBean(0, "QQ", custBean.getQQ()));
			mbList2.add(new SaleUserMoneyBean(0, "微信", custBean.getWeChat()));

			mbList3.add(new SaleUserMoneyBean(0, "信用额度", custBean.getCreditAmt()));
			mbList3.add(new SaleUserMoneyBean(0, "对账日", custBean.getReconciliationDay()));
			mbList3.add(new SaleUserMoneyBean(0, "付款日", custBean.getSettlementDay()));
			mbList3.add(new SaleUserMoneyBean(0, "付款方式", custBean.getPayType()));
			mbList3.add(new SaleUserMoneyBean(0, "发票类型", custBean.getReceiptType()));
			mbList3.add(new SaleUserMoneyBean(0, "提取方式", custBean.getFetchType()));
			mbList3.add(new SaleUserMoneyBean(0, "物流", custBean.getLogistic()));
			mbList3.add(new SaleUserMoneyBean(0, "开户行", custBean.getBankName()));
			mbList3.add(new SaleUserMoneyBean(0, "银行账户", custBean.getAccount()));
			mbList3.add(new SaleUserMoneyBean(0, "备注", custBean.getMemo()));

			listView1.setAdapter(onAdapter(mbList1));
			listView2.setAdapter(onAdapter(mbList2));
			listView3.setAdapter(onAdapter(mbList3));
		}
	}

	/**
	 * Builds a new adapter for the given list on each call. The adapter field is overwritten, so
	 * after initData it holds the third list's adapter.
	 */
	private CommonAdapter onAdapter(List<SaleUserMoneyBean> mbList) {
		adapter = new CommonAdapter<SaleUserMoneyBean>(mActivity, R.layout.item_customer_deta, mbList) {

			@Override
			protected void convert(ViewHolder viewHolder, SaleUserMoneyBean item, int position) {
				viewHolder.setText(R.id.item_customer_deta_text_left, item.getStrUser());
				TextView textMsg = viewHolder.getView(R.id.item_customer_deta_text_right);
				textMsg.setText(item.getStrMoney());
				// Only rows flagged 1 get phone-number links; all other rows show plain text.
				if (item.getiRgb() == 1) {
					Linkify.addLinks(textMsg, Linkify.PHONE_NUMBERS);
				}
			}
		};
		return adapter;
	}

	@Override
	public void processClick(View v) {
		switch (v.getId()) {
			case R.id.dia_sale_top_btn_confim:  //修改
				intent = new Intent(mActivity, ShowTabActivity.class);
				intent.putExtra("mCustBean", custBean);
				intent.putExtra("topTitle", "编辑客户/供应商信息");
				intent.putExtra("intSelete", 7);
				startActivity(intent);
				break;
			case R.id.dia_sale_top_btn_cancel: //创建销售单
				intent = new Intent(mActivity, BillingActivity.class);
				intent.putExtra("mCustBean", custBean);
				// Passes the bean and mIsAdd 1 to BillingActivity, the same extra key this screen
				// reads on start.
				intent.putExtra("mIsAdd", 1);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onSuccess(int typeCode, List dataList) {

	}

	@Override
	public void onSuccess(int typeCode, Object bean) {

	}

	@Override
	public void onSuccess(Object bean) {

	}

	@Override
	public void onError(int errCode, String errStr) {
		// Closes any progress dialog and shows the error text.
		dismissProgressDialog();
		showToast(errStr);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		JsonLogUtils.e("收到指令，结束掉");
	}
}
