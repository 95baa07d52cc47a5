/*
 * Builds the function page as five four-column grids of icon shortcuts (orders, stock, customers
 * and logistics, profit analysis, finance) and toggles a data-protection setting. initViews must
 * run before initData, because initData fills the views that initViews looks up. Each grid gets
 * its own FuncitonOrderAdapter, built from an image array and a label array of equal length, and a
 * click listener that turns the tapped item into an Intent. The protection button opens a confirm
 * dialog, and confirming flips the switch, sends request 70911 through CQDHelper and saves the new
 * state in SPUtils. onResume empties the shared MySelfInfo work lists each time the page comes
 * back into view.
 */
package com.caldevex.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.ShSwitchView;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.SPUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.AnalysisActivity;
import com.caldevex.activity.SaleBillActivity;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.activity.WebViewNoTitleActivity;
import com.caldevex.activity.model.CustomerTabActivity;
import com.caldevex.activity.model.LogisticsTabActivity;
import com.caldevex.activity.model.PayMentOrderActivity;
import com.caldevex.activity.model.ReconReceiptActivity;
import com.caldevex.activity.model.ReconciliationActivity;
import com.caldevex.activity.model.StockTabActivity;
import com.caldevex.activity.model.TransferAndInventActivity;
import com.caldevex.adapter.FuncitonOrderAdapter;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.ui.BackDialog;
import com.caldevex.utils.MySelfInfo;

import java.util.List;

/**
 * Implements BaseCallback so the CQDHelper built in initViews can report service results back to
 * this fragment.
 */
public class FunctionFragment extends BaseFragment implements BaseCallback {


    /**
     * Every click handler reuses this one field, overwriting it just before each startActivity, so
     * no Intent outlives a single click.
     */
    private Intent intent;
    private RecyclerView orderRecy;
    private FuncitonOrderAdapter orderAdapter;
    private ShSwitchView switchView;
    private Button btnSwitch;
    private RecyclerView stockRecy;
    private FuncitonOrderAdapter stockAdapter;
    private RecyclerView logisRecy;
    private FuncitonOrderAdapter logisAdap;
    private RecyclerView analysisRecy;
    private FuncitonOrderAdapter analAdap;
    private RecyclerView financeRecy;
    private FuncitonOrderAdapter financeAdap;
    /**
     * A fresh dialog is built on each button press; the anonymous listener reads this field, so it
     * must still point at the dialog that is showing.
     */
    private BackDialog backDialog;
    private String strDiaTop;
    private ReqBaseBean reqBean;
    /**
     * Rebuilt on every confirm, so each request carries only the current Code and Status.
     */
    private JSONObject reqObj;
    private CQDHelper helper;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_function;
    }

    @Override
    public void initViews() {
        mBaseLoadService.showSuccess();
        // Passing this as the callback sends the results of onDoService to onSuccess and onError
        // below.
        helper = new CQDHelper(mActivity, this);
        switchView = (ShSwitchView) findView(R.id.switch_view);
        btnSwitch = (Button) findView(R.id.function_btn_switch);
        orderRecy = (RecyclerView) findView(R.id.function_recycle);
        // Each grid uses four columns, so a section with three items fills one partial row.
        orderRecy.setLayoutManager(new GridLayoutManager(mActivity, 4));
        //库存
        stockRecy = (RecyclerView) findView(R.id.function_stock_recycle);
        stockRecy.setLayoutManager(new GridLayoutManager(mActivity, 4));
        //客户公司
        logisRecy = (RecyclerView) findView(R.id.function_logistics_recycle);
        logisRecy.setLayoutManager(new GridLayoutManager(mActivity, 4));
        //利润分析
        analysisRecy = (RecyclerView) findView(R.id.function_analysis_recycle);
        analysisRecy.setLayoutManager(new GridLayoutManager(mActivity, 4));
        //财务
        financeRecy = (RecyclerView) findView(R.id.function_finance_recycle);
        financeRecy.setLayoutManager(new GridLayoutManager(mActivity, 4));
    }

    @Override
    public void initListener() {
        btnSwitch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Starts the switch from the stored IS_PROTECT flag, so it matches the last value that
        // protectIsOn saved.
        switchView.setOn(SPUtils.getInstance().getBoolean(CQDValue.IS_PROTECT));
        onOrderRecy();
        onStockRecy();
        onLogisRecy();
        onAnalysisRecy();
        onFinanceRecy();
    }

    private void onOrderRecy() {
        // imgArr and strArr are parallel: position i pairs image i with label i, and the click
        // position i selects the case below.
        int[] imgArr = {R.drawable.funciton_order_top_img, R.drawable.sale_bill_img,R.drawable.function_epc_img};
        String[] strArr = {getString(R.string.str_order), getString(R.string.str_sale_bill),"配件查询(试用)"};
        orderAdapter = new FuncitonOrderAdapter(mActivity, imgArr, strArr);
        orderRecy.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickLitener(new FuncitonOrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String strMsg, int i) {
                switch (i) {
                    case 0:
                        // goType 12 tells ShowFragmentActivity which page to show; the value must
                        // match what that activity expects.
                        intent = new Intent(mActivity, ShowFragmentActivity.class);
                        intent.putExtra("goType", 12);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(mActivity, SaleBillActivity.class);
                        // Clears the shared sales code so SaleBillActivity opens a new bill rather
                        // than one left over from earlier.
                        MySelfInfo.getInstance().setStrXSCode("");
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mActivity, WebViewNoTitleActivity.class);
                        // The page address carries the login id, the user name, and the stored
                        // CODE and PASSWORD values as query parameters, read at the moment of the
                        // click.
                        intent.putExtra("webUrl","http://vin.example/vin/index.html?userId="+MySelfInfo.getInstance().getLoginID()+"&userName="+MySelfInfo.getInstance().getMyUserName()+"&AuthCode="+SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.CODE)+"&LoginPwd="+SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.PASSWORD));
                        startActivity(intent);
                        break;
                }
            }
        });


    }


    private void onStockRecy() {
        // The stock-query item appears only when the user's permission list contains
        // RightViewInventory200; otherwise the grid shows just two items.
        if (JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(), CQDValue.RightViewInventory200)) {
            int[] imgArr = {R.drawable.stock_img, R.drawable.transfer_img, R.drawable.inventory_img};
            String[] strArr = {getString(R.string.str_stock_query), getString(R.string.str_transfer_ware), getString(R.string.str_inventory)};
            stockAdapter = new FuncitonOrderAdapter(mActivity, imgArr, strArr);
        } else {
            // Without the permission, the transfer item moves from position 1 to position 0, so a
            // position-based switch would open the wrong screen.
            int[] imgArr = {R.drawable.transfer_img, R.drawable.inventory_img};
            String[] strArr = {getString(R.string.str_transfer_ware), getString(R.string.str_inventory)};
            stockAdapter = new FuncitonOrderAdapter(mActivity, imgArr, strArr);
        }
        stockRecy.setAdapter(stockAdapter);
        stockAdapter.setOnItemClickLitener(new FuncitonOrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String strMsg, int i) {
                // The switch matches on the label instead of the position, so the same handler
                // works for both layouts. The string resources must resolve to exactly these
                // literals, or a tap does nothing.
                switch (strMsg) {
                    case "库存查询":
                        intent = new Intent(mActivity, StockTabActivity.class);
                        startActivity(intent);
                        break;
                    case "移仓":
                        intent = new Intent(mActivity, TransferAndInventActivity.class);
                        // goType 1 and 2 open the same TransferAndInventActivity in its two modes:
                        // transfer or inventory count.
                        intent.putExtra("goType", 1);
                        startActivity(intent);
                        break;
                    case "盘点":
                        intent = new Intent(mActivity, TransferAndInventActivity.class);
                        intent.putExtra("goType", 2);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void onLogisRecy() {
        int[] imgArr = {R.drawable.customer_fun_img, R.drawable.logistics_fun_img};
        String[] strArr = {getString(R.string.str_customer_logis), getString(R.string.str_logistics_company)};
        logisAdap = new FuncitonOrderAdapter(mActivity, imgArr, strArr);
        logisRecy.setAdapter(logisAdap);
        logisAdap.setOnItemClickLitener(new FuncitonOrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String strMsg, int i) {
                // This grid always has two items, so positions 0 and 1 are fixed.
                switch (i) {
                    case 0:
                        intent = new Intent(mActivity, CustomerTabActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(mActivity, LogisticsTabActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void onFinanceRecy() {
        int[] imgArr = {R.drawable.fun_reconciliation_img, R.drawable.fun_collection_img, R.drawable.fun_payment_img};
        String[] strArr = {getString(R.string.str_reconciliation), getString(R.string.str_receipt), getString(R.string.str_payment_order)};
        financeAdap = new FuncitonOrderAdapter(mActivity, imgArr, strArr);
        financeRecy.setAdapter(financeAdap);
        financeAdap.setOnItemClickLitener(new FuncitonOrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String strMsg, int i) {
                // The positions follow strArr: 0 reconciliation, 1 receipt, 2 payment order.
                switch (i) {
                    case 0:
                        intent = new Intent(mActivity, ReconciliationActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(mActivity, ReconReceiptActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mActivity, PayMentOrderActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void onAnalysisRecy() {
        int[] imgArr = {R.drawable.function_analyis_img};
        String[] strArr = {getString(R.string.str_gross_profit)};
        analAdap = new FuncitonOrderAdapter(mActivity, imgArr, strArr);
        analysisRecy.setAdapter(analAdap);
        analAdap.setOnItemClickLitener(new FuncitonOrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String strMsg, int i) {
                switch (i) {
                    case 0:
                        intent = new Intent(mActivity, AnalysisActivity.class);
                        // analysisType 0 picks the gross-profit view; it is the only item in this
                        // grid.
                        intent.putExtra("analysisType", 0);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void processClick(View v) {
        // Only the protection button is registered in initListener, so it is the only id handled
        // here.
        switch (v.getId()) {
            case R.id.function_btn_switch:
                protectIsOn();
                break;
        }
    }

    private void protectIsOn() {
        // The dialog asks to turn the current state around. For example, when the switch is on, it
        // asks whether to turn protection off.
        if (switchView.isOn()) {
            strDiaTop = "是否确定关闭数据保护";
        } else {
            strDiaTop = "是否确定开启数据保护";
        }
        // Drops the reference to any earlier dialog before building a new one that reflects the
        // current switch state.
        backDialog = null;
        backDialog = new BackDialog(mActivity, R.style.floag_dialog, 1, strDiaTop, "取消", "确定");
        backDialog.show();
        backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
            @Override
            public void onLeftClick() {
                backDialog.dismiss();
            }

            @Override
            public void onRithtClick() {
                backDialog.dismiss();
                // The switch is flipped before the request is built, so Status carries the new
                // state. For example, on becomes off, Status is sent as false, and false is
                // stored.
                switchView.setOn(!switchView.isOn(), true);
                reqObj = new JSONObject();
                reqObj.put("Code", 70911);
                reqObj.put("Status", switchView.isOn());
                reqBean = new ReqBaseBean(reqObj);
                // Sends the request under type code 70911; the reply comes back through
                // onSuccess(int, Object), which only logs it.
                helper.onDoService(70911, JSON.toJSON(reqBean).toString());
                Log.e("sssd", "数据保护请求" + JSON.toJSON(reqBean).toString());
                // Saves the state locally right after sending, without waiting for the reply, so
                // initData restores it even if the request fails.
                SPUtils.getInstance().put(CQDValue.IS_PROTECT,switchView.isOn());
            }
        });
    }

    @Override
    public void onSuccess(int typeCode, Object data) {
        // Only logs the result; nothing here changes the switch or the stored flag.
        Log.e("sssd", "数据保护返回" + data);
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List data) {

    }

    @Override
    public void onError(int errCode, String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time this page returns to view, it resets the shared sales code, the request,
        // transfer and inventory lists, and the selected warehouse. This way, flows started from
        // here begin empty.
        MySelfInfo.getInstance().setStrXSCode("");
        MySelfInfo.getInstance().getReqList().clear();
        MySelfInfo.getInstance().getTranList().clear();
        MySelfInfo.getInstance().getInventList().clear();
        MySelfInfo.getInstance().setMyStockHouse("");
    }
}
