/*
 * Shows a pull-to-refresh list of financial detail rows that loads more as the user scrolls, ten
 * rows per request through service 70087. newInstance stores the filter in the arguments. If a
 * prebuilt ReqFinanceBean is passed (search mode), initViews starts loading at once; otherwise it
 * builds a filter from the index and customer/supplier name and sends nothing. onObjData sends the
 * current mPage with the filter, and the reply arrives in onSuccess or onError, which clear or
 * append mList and redraw. The first reply creates the adapter and attaches the scroll and refresh
 * listeners, which share mPage and isReq with the callbacks.
 */
package com.caldevex.fragment.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.FinanceDetaListBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqFinanceBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.JsonLogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BaseCallback so CQDHelper can hand the 70087 reply back here; only onSuccess(int,
 * Object) and onError act on it, and the other overloads are empty.
 */
public class SettlementDetaFragment extends BaseAdapterFragment implements BaseCallback {

    private CommonAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Rows handed to the adapter. They are only cleared and appended to, never reassigned, and
     * onAdapter then calls notifyDataSetChanged to show the change.
     */
    private List<FinanceDetaListBean> mList = new ArrayList<>();
    /**
     * Zero-based page number sent as Page. Refresh and reload reset it to 0, each scroll-triggered
     * request raises it by one, and onError steps it back when that request fails.
     */
    private int mPage = 0;
    private ReqBaseBean reqBean;
    private CQDHelper helper;
    private JSONObject reqObj;
    private boolean isEnd = false;
    private BaseListBean listBean;
    private ReqFinanceBean finBean;
    private Intent intent;
    private String mCustomerSupplier;
    private int index = 1;
    /**
     * Set while a refresh, reload or next-page request is pending so the scroll listener cannot
     * send a second one; both callbacks clear it.
     */
    private boolean isReq = false;
    /**
     * True only when newInstance received a non-null finBean; it enables posting the result count
     * as a tab title.
     */
    private boolean isSea = false;
    private String seaTitle;

    /**
     * Packs all four parameters into the arguments Bundle under the keys that initViews reads
     * back; a null finBean selects the plain status list instead of search mode.
     */
    public static SettlementDetaFragment newInstance(int index, String strTitle, String strName, ReqFinanceBean finBean) {
        SettlementDetaFragment tabFragment = new SettlementDetaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mCustomerSupplier", strName);
        bundle.putSerializable("finBean", finBean);
        bundle.putString("strTitle", strTitle);
        bundle.putInt("index", index);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_settlement;
    }

    @Override
    public void initViews() {
        // The helper gets this fragment as its callback, so results of onDoService come back to
        // onSuccess or onError.
        helper = new CQDHelper(mActivity, this);
        index = getArguments().getInt("index");
        seaTitle = getArguments().getString("strTitle");
        mCustomerSupplier = getArguments().getString("mCustomerSupplier");
        finBean = (ReqFinanceBean) getArguments().getSerializable("finBean");


        refreshLayout = (SwipeRefreshLayout) findView(R.id.settlement_list_swipe);
        recyclerView = (RecyclerView) findView(R.id.settlement_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        // With a search filter the list loads immediately; otherwise a filter holding just the
        // status index and the customer/supplier name is built and no request is sent here.
        if (finBean != null) {
            isSea = true;
            initData();
        } else {
            finBean = new ReqFinanceBean();
            finBean.setSettlementStatus(index);
            finBean.setCustomerSupplier(mCustomerSupplier);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Puts the load service back into its content state before the first page is requested.
        mBaseLoadService.showSuccess();
        onObjData();
    }

    private void onObjData() {
        // A fresh JSONObject per call makes each request carry the current mPage and filter
        // values.
        reqObj = new JSONObject();
        reqObj.put("Code", 70087);
        reqObj.put("Page", mPage);
        // Page size 10 matches the mPage * 10 check in the scroll listener.
        reqObj.put("CountPerPage", 10);
        reqObj.put("BeginTime", finBean.getBeginTime());
        reqObj.put("EndTime", finBean.getEndTime());
        reqObj.put("SettlementStatus", finBean.getSettlementStatus());
        reqObj.put("CustomerSupplier", finBean.getCustomerSupplier());
        reqObj.put("DateType", finBean.getDateType());
        reqObj.put("FinanceType", finBean.getFinanceType());
        reqObj.put("Sales", finBean.getSales());
        reqObj.put("Operator", finBean.getOperator());
        reqObj.put("Auditor", finBean.getAuditor());
        reqObj.put("VoucherCode", finBean.getVoucherCode());
        // IsElseCount is 0 here, and this fragment never reads ElseTotalCount from the reply.
        reqObj.put("IsElseCount", 0);
        reqBean = new ReqBaseBean(reqObj);

        // Only the first page gets the progress dialog, and not during a pull-to-refresh, which
        // already shows its own spinner.
        if (mPage == 0 && !refreshLayout.isRefreshing()) {
            showProgressDialog();
        }
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        // The same code 70087 goes along as the request type; the answer returns through onSuccess
        // or onError.
        helper.onDoService(70087, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        // Retry from the error or empty screen: restarts at page 0 and marks a request as pending
        // so scrolling cannot add another.
        showProgressDialog();
        mPage = 0;
        isEnd = false;
        isReq = true;
        onObjData();
    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        // Cleared first so the scroll listener may ask again once this page has been handled.
        isReq = false;
        dismissProgressDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // The reply is a JSON string whose MobileFinancialDetailsGroup holds this page's rows.
        listBean = JSON.parseObject((String) string, BaseListBean.class);
        if (listBean.getMessage().getMobileFinancialDetailsGroup() == null ||
                listBean.getMessage().getMobileFinancialDetailsGroup().isEmpty()) {
            // An empty first page drops old rows and shows the empty view. An empty later page
            // changes nothing, and the next-page check then fails. Example: page 1 brings 3 rows,
            // so there are 13 in all; page 2 comes back empty, mPage is 2, and 13 < 20 stops
            // paging.
            if (mPage == 0) {
                mList.clear();
                // 空布局
                onAdapter();
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
        } else {
            if (mPage == 0) {
                mList.clear();
                mBaseLoadService.showSuccess();
                // Search mode only: the first page's TotalCount is posted on the EventBus as tab
                // 2's title, e.g. the title followed by (25).
                if (isSea) EventBus.getDefault().post(new EventTabName(2, seaTitle + "(" + listBean.getMessage().getTotalCount() + ")"));
            }
            mList.addAll(listBean.getMessage().getMobileFinancialDetailsGroup());
            onAdapter();
        }
    }

    private void onAdapter() {
        // The first call creates the adapter over mList and wires the scroll and refresh
        // listeners; later calls only redraw, so each listener is attached once.
        if (adapter == null) {
            adapter = new CommonAdapter<FinanceDetaListBean>(mActivity, R.layout.item_settlement_deta, mList) {
                @Override
                protected void convert(ViewHolder holder, FinanceDetaListBean item, int position) {
                    holder.setText(R.id.item_settlement_deta_customerSupplier, item.getCustomerSupplier());
                    holder.setText(R.id.item_settlement_deta_code, item.getVoucherCode());
                    holder.setText(R.id.item_settlement_deta_bill_type, "单据类型：" + item.getVoucherType());
                    holder.setText(R.id.item_settlement_deta_finance_time, "财务日期：" + TimeUtils.onStringToDate(item.getAuditTime()));

                    holder.setText(R.id.item_settlement_deta_logistic, "托收单位：" + item.getLogistic());
                    holder.setText(R.id.item_settlement_deta_business_time, "业务日期：" + TimeUtils.onStringToDate(item.getOccurTime()));

                    holder.setText(R.id.item_settlement_deta_part_code, "配件编码：" + item.getComponentCode());
                    holder.setText(R.id.item_settlement_deta_part_name, "配件名称：" + item.getComponentName());
                    holder.setText(R.id.item_settlement_deta_part_brand, "配件品牌：" + item.getBrand());
                    holder.setText(R.id.item_settlement_deta_part_origin, "产　　地：" + item.getOrigin());

                    holder.setText(R.id.item_settlement_deta_car, "车　　型：" + item.getVehicleMode());
                    holder.setText(R.id.item_settlement_deta_num, "数　　量：" + item.getQuantity());
                    holder.setText(R.id.item_settlement_deta_company, "单　　位：" + item.getUnit());
                    holder.setText(R.id.item_settlement_deta_unit_price, "单　　价：" + JsonUtils.getPrice(item.getSellPrice()));

                    holder.setText(R.id.item_settlement_deta_cost_price, "成本单价：" + JsonUtils.getPrice(item.getCostPrice()));
                    holder.setText(R.id.item_settlement_deta_all_price, "金　　额：" + JsonUtils.getPrice(item.getSellAmt()));
                    holder.setText(R.id.item_settlement_deta_all_cost_price, "成本金额：" + JsonUtils.getPrice(item.getCostAmt()));
                    holder.setText(R.id.item_settlement_deta_salesman, "业务员　：" + item.getSales());

                    holder.setText(R.id.item_settlement_deta_gross_profit, "毛　　利：" + item.getProfit());

                    holder.setText(R.id.item_settlement_deta_pay_type, "支付方式：" + item.getPayType());
                    holder.setText(R.id.item_settlement_deta_gross_interest_rate, "毛利率　：" + item.getProfitRateString());
                    holder.setText(R.id.item_settlement_single_person, "制单人　：" + item.getOperator());
                }
            };
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (dy > 0) { // 向上滑
                        int visibleItemCount = mLinearLayoutManager.getChildCount(); // 显示的条目数
                        int totalItemCount = mLinearLayoutManager.getItemCount(); // 全部条目
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                        // True once the last item is on screen. Example: 10 items, first visible
                        // position 4 and 6 attached children gives 6 + 4 >= 10.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            // Pages forward only while nothing is pending and mList holds at least
                            // mPage * 10 rows. mPage is raised before the request so onError can
                            // step it back.
                            if (!isEnd && mList.size() >= mPage * 10 && !isReq) {//还有数据未加载完,更新RecyclerView
                                isReq = true;
                                mPage = mPage + 1;
                                onObjData();
                            }
                        }
                    }
                }
            });

            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh restarts at page 0, and onSuccess clears mList before adding
                    // the new rows.
                    mPage = 0;
                    isEnd = false;
                    isReq = true;
                    onObjData();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String string) {
        // On failure of a later page that the scroll listener asked for (isReq still set) mPage is
        // rolled back, so the same page is requested again on the next scroll; a tab re-show
        // (initData) sends no isReq. Only a failure on page 0 switches to the empty view.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        dismissProgressDialog();
        showToast(string);
        if (mPage == 0) mBaseLoadService.showCallback(EmptyCallback.class);
        else if (isReq) mPage = mPage - 1;
        isReq = false;
    }
}
