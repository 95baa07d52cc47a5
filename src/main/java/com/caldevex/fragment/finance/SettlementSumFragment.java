/*
 * Shows a paged, swipe-refreshable list of financial summary rows built from a ReqFinanceBean
 * filter. onObjData turns the filter and the current page into a request with code 70089 and sends
 * it through CQDHelper. The reply comes back through the BaseCallback methods: onSuccess(int,
 * Object) parses it into mList and renders it with onAdapter, while onError restores the view and
 * paging state. The fields mPage, isReq and isEnd are shared between the request builder, the
 * scroll listener, the refresh listener and the callbacks. The first page also posts the row
 * counts through EventBus as this tab's title.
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
import com.caldevex.activity.model.ReconOrderDetaActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.FinanceSumListBean;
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
 * It implements BaseCallback so that the CQDHelper created in initViews, which receives this
 * fragment, can report results back here.
 */
public class SettlementSumFragment extends BaseAdapterFragment implements BaseCallback {

    /**
     * The tab position, sent as the EventTabName id; when no filter bean is given it also becomes
     * the settlement status filter.
     */
    private int index;
    private String mCustomerSupplier;
    private String seaTitle;
    private List<FinanceSumListBean> mList = new ArrayList<>();
    private CQDHelper helper;
    private JSONObject reqObj;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private CommonAdapter adapter;
    /**
     * A zero-based page number sent as "Page"; the scroll listener raises it and the reload,
     * refresh and error paths reset or lower it.
     */
    private int mPage = 0;
    private boolean isEnd = false;
    private ReqBaseBean reqBean;
    /**
     * Set while a request started by reload, refresh or scrolling is in flight, so that scrolling
     * cannot start a second one.
     */
    private boolean isReq = false;
    /**
     * True when a filter bean was passed in; it selects the seaTitle form of the tab title.
     */
    private boolean isSea = false;
    private BaseListBean listBean;
    /**
     * The request filter; a row click also writes a voucher code into it and onResume clears that
     * code.
     */
    private ReqFinanceBean finBean;
    private Intent intent;

    /**
     * finBean may be null; initViews then builds the filter from strName and index.
     */
    public static SettlementSumFragment newInstance(int index, String strTitle, String strName, ReqFinanceBean finBean) {
        SettlementSumFragment tabFragment = new SettlementSumFragment();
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
        index = getArguments().getInt("index");
        mCustomerSupplier = getArguments().getString("mCustomerSupplier");
        finBean = (ReqFinanceBean) getArguments().getSerializable("finBean");
        seaTitle = getArguments().getString("strTitle");
        helper = new CQDHelper(mActivity, this);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.settlement_list_swipe);
        recyclerView = (RecyclerView) findView(R.id.settlement_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        // Only the branch with a passed-in filter loads data here; the other branch only prepares
        // the filter.
        if(finBean != null){
            isSea = true;
            initData();
        }else{
            // For example, tab index 2 with name "A" sends CustomerSupplier "A" and
            // SettlementStatus 2.
            finBean = new ReqFinanceBean();
            finBean.setCustomerSupplier(mCustomerSupplier);
            finBean.setSettlementStatus(index);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // This resets the load service to its content state, so an earlier empty view is hidden
        // before new rows arrive.
        mBaseLoadService.showSuccess();
        onObjData();
    }

    private void onObjData() {
        // A new object is built on each call, so every page request takes the current mPage and
        // the current finBean values.
        reqObj = new JSONObject();
        reqObj.put("Code", 70089);
        reqObj.put("Page", mPage);
        // This page size of 10 matches the mPage * 10 check in the scroll listener.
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
        reqObj.put("IsElseCount", 1);
        reqObj.put("OrderByDescending", 1);
        reqBean = new ReqBaseBean<JSONObject>(reqObj);
        // Only a first-page load that is not already showing the swipe spinner gets a dialog, so
        // later pages load without one.
        if (mPage == 0 && !refreshLayout.isRefreshing()) {
            showProgressDialog();
        }
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        // The reply arrives later through onSuccess(int, Object) or onError.
        helper.onDoService(70089, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void processClick(View v) {
    }

    @Override
    protected void onNetReload(View v) {
        showProgressDialog();
        // The reload starts again from page 0 and sets isReq, so scrolling cannot start another
        // request until this one ends.
        mPage = 0;
        isEnd = false;
        isReq = true;
        onObjData();
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(final int typeCode, Object result) {
        // The flag is cleared first, so any reply, even an empty one, lets scrolling request the
        // next page.
        isReq = false;
        dismissProgressDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // The result is cast to String, so the helper must deliver the raw JSON text.
        listBean = JSON.parseObject((String) result, BaseListBean.class);
        // An empty reply for a later page changes nothing: the rows already loaded stay, and mPage
        // keeps its raised value.
        if (listBean.getMessage().getMobileFinancialDetailsCollectGroup() != null && !listBean.getMessage().getMobileFinancialDetailsCollectGroup().isEmpty()) {
            if (mPage == 0) {
                mList.clear();
                if(!isSea){
                    // With TotalCount 12 and ElseTotalCount 30, the title becomes "汇总(12)|明细(30)";
                    // in search mode it becomes seaTitle + "(12)".
                    EventBus.getDefault().post(new  EventTabName(index,"汇总("+listBean.getMessage().getTotalCount()+")"+"|"+"明细("+listBean.getMessage().getElseTotalCount()+")"));
                }else if(isSea){
                    EventBus.getDefault().post(new  EventTabName(index,seaTitle+"("+listBean.getMessage().getTotalCount()+")"));
                }
            }
            mBaseLoadService.showSuccess();
            // Page 0 has just cleared the list, so its rows replace the old ones; later pages
            // append to them.
            mList.addAll(listBean.getMessage().getMobileFinancialDetailsCollectGroup());
            onAdapter();
        } else {
            if (mPage == 0) {//首页空
                mList.clear();
                // onAdapter runs even with no rows, so the refresh and scroll listeners it
                // installs exist on an empty first load.
                onAdapter();
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
        }
    }

    private void onAdapter() {
        // The first call builds the adapter over mList and registers the listeners once; later
        // calls only notify, because mList is changed in place.
        if (adapter == null) {
            adapter = new CommonAdapter<FinanceSumListBean>(mActivity, R.layout.item_settlement_sum, mList) {
                @Override
                protected void convert(final ViewHolder holder, final FinanceSumListBean item, int position) {
                    holder.setText(R.id.item_settlement_sum_part_name, item.getCustomerSupplier());
                    holder.setText(R.id.item_settlement_sum_code, item.getVoucherCode());
                    holder.setText(R.id.item_settlement_sum_finance_time, "财务日期：" + TimeUtils.onStringToDate(item.getAuditTime()));
                    holder.setText(R.id.item_settlement_sum_bill_type,"单据类型：" +  item.getVoucherType());
                    holder.setText(R.id.item_settlement_sum_business_time, "业务日期：" + TimeUtils.onStringToDate(item.getOccurTime()));
                    holder.setText(R.id.item_settlement_sum_pay_type, "付款方式：" + item.getPayType());
                    holder.setText(R.id.item_settlement_sum_finance_type,"财务类型：" + item.getFinanceTypeString());
                    holder.setText(R.id.item_settlement_sum_amount_receivable,"应收金额：" + JsonUtils.getPrice(item.getAR()));
                    holder.setText(R.id.item_settlement_sun_amount_payable, "应付金额：" + JsonUtils.getPrice(item.getAP()));
                    holder.setText(R.id.item_settlement_sum_complete_price, "已结金额：" + JsonUtils.getPrice(item.getPayAmt()));
                    holder.setText(R.id.item_settlement_sum_difference, "差　　额：" +JsonUtils.getPrice(item.getBalance()));
                    holder.setText(R.id.item_settlement_sum_salesman, "业务员　：" + item.getSales());
                    holder.setText(R.id.item_settlement_sum_single_person, "制单员　：" + item.getOperator());
                    holder.setText(R.id.item_settlement_sum_auditor, "审核人　：" +item.getAuditor());
                    holder.setText(R.id.item_settlement_sum_type, "状　　态：" + item.getSettlementStatus());
                    holder.setText(R.id.item_settlement_sum_remarks, "备注：" + item.getMemo());
                    // The click puts this row's voucher code into the shared finBean before
                    // passing it, so the detail screen receives the row's code.
                    holder.setOnClickListener(R.id.item_settlement_sum_lin, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intent = new Intent(mActivity, ReconOrderDetaActivity.class);
                            finBean.setVoucherCode(item.getVoucherCode());
                            intent.putExtra("finBean", finBean);
                            intent.putExtra("item", item);
                            startActivity(intent);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Only downward scrolls are checked.
                    if (dy > 0) {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        // For example, with 4 visible rows, first visible position 6 and 10 items
                        // in total, 4 + 6 >= 10, so the bottom has been reached.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {//判断是否滚动到底部
                            // Trace: page 0 gives 10 rows, and 10 >= 0, so page 1 is requested;
                            // page 1 gives 3 rows, and 13 >= 10, so page 2 is requested; page 2 is
                            // empty, and 13 >= 20 fails, so loading stops.
                            if (!isEnd && mList.size() >= mPage * 10 && !isReq) {
                                isReq = true;
                                mPage++;//请求加一页
                                onObjData();
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }
            });
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts at page 0, so the reply clears mList before adding rows.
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
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String message) {
        // The swipe spinner and the dialog are closed first, whatever page failed.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        dismissProgressDialog();
        showToast(message);
        // A failure on the first page shows the empty view. Failures on later pages keep the rows
        // already loaded; one the scroll listener asked for (isReq still set) steps mPage back. A
        // tab re-show (initData) sends no isReq.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else if (isReq) {
            mPage--;
        }
        // Clearing the flag lets scrolling retry the page that failed.
        isReq = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(finBean != null){
            // Each resume empties the voucher code, including the one set by a row click, so it is
            // not sent with later list requests.
            finBean.setVoucherCode("");
        }
    }
}
