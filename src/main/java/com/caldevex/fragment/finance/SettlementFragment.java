/*
 * Shows each customer's or supplier's settlement totals as a pull-to-refresh list that loads more
 * on scroll, ten rows per request through service 70085. The newInstance arguments choose between
 * search mode, where the supplied ReqFinanceBean is sent at once, and a status tab. For a status
 * tab, a filter holding only the type as settlement status is built and nothing is requested yet.
 * onObjData sends mPage with the filter; onSuccess and onError update mList, the page counter and
 * the load state. The first reply creates the adapter with its scroll and refresh listeners, and
 * tapping a row opens ReconciliationDetaActivity for that customer or supplier.
 */
package com.caldevex.fragment.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.caldevex.activity.model.ReconciliationDetaActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.FinancialsGroup;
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
 * 结算
 */
public class SettlementFragment extends BaseAdapterFragment implements BaseCallback {

    private CommonAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Rows handed to the adapter; only cleared and appended to, then redrawn through
     * notifyDataSetChanged.
     */
    private List<FinancialsGroup> mList = new ArrayList<>();
    /**
     * Zero-based page number sent as Page; reset by refresh and reload, raised per scroll request,
     * stepped back in onError.
     */
    private int mPage = 0;
    private ReqBaseBean reqBean;
    private CQDHelper helper;
    private JSONObject reqObj;
    private boolean isEnd = false;
    private BaseListBean listBean;
    /**
     * The type argument. It serves as the settlement status when no filter is supplied, as the tab
     * number in EventTabName, and as the index extra for ReconciliationDetaActivity.
     */
    private int index;
    private ReqFinanceBean finBean;
    /**
     * Reused by every row click to build the launch Intent.
     */
    private Intent intent;
    /**
     * Set while a refresh, reload or next-page request is pending so scrolling cannot start
     * another; both callbacks clear it.
     */
    private boolean isReq = false;
    /**
     * True when a search filter was supplied; it changes which tab title onSuccess posts.
     */
    private boolean isSea = false;
    private String seaTitle;

    /**
     * Stores type, filter and title under the keys initViews reads back; a null finBean makes this
     * a plain status tab.
     */
    public static SettlementFragment newInstance(int type, String strTitle, ReqFinanceBean finBean) {
        SettlementFragment tabFragment = new SettlementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("finBean", finBean);
        bundle.putString("strTitle", strTitle);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_settlement;
    }

    @Override
    public void initViews() {
        seaTitle = getArguments().getString("strTitle");
        index = getArguments().getInt("type");
        finBean = (ReqFinanceBean) getArguments().getSerializable("finBean");
        helper = new CQDHelper(mActivity, this);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.settlement_list_swipe);
        recyclerView = (RecyclerView) findView(R.id.settlement_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        // A supplied filter is sent immediately; otherwise the type becomes the settlement status
        // and no request is made here.
        if (finBean != null) {
            initData();
            isSea = true;
        } else {
            finBean = new ReqFinanceBean();
            finBean.setSettlementStatus(index);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        Log.e("cqdLog", "搜索进入  initData");
        onObjData();
    }

    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70085);
        reqObj.put("Page", mPage);
        reqObj.put("DateType", finBean.getDateType());
        // Page size 10 matches the mPage * 10 check in the scroll listener.
        reqObj.put("CountPerPage", 10);
        reqObj.put("BeginTime", finBean.getBeginTime());
        reqObj.put("EndTime", finBean.getEndTime());
        reqObj.put("SettlementStatus", finBean.getSettlementStatus());
        reqObj.put("CustomerSupplier", finBean.getCustomerSupplier());
        reqObj.put("PayType", finBean.getPayType());
        reqObj.put("FinanceType", finBean.getFinanceType());
        // IsElseCount is 1 here, and onSuccess reads ElseTotalCount from the reply for the
        // combined tab title.
        reqObj.put("IsElseCount", 1);
        reqBean = new ReqBaseBean(reqObj);

        // The progress dialog is shown for the first page only, and not while the pull-to-refresh
        // spinner is already visible.
        if (mPage == 0 && !refreshLayout.isRefreshing()) {
            showProgressDialog();
        }
        JsonLogUtils.e("对账   " + JSON.toJSON(reqBean).toString());
        helper.onDoService(70085, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        // No dialog is shown here directly; onObjData shows it for page 0 unless a pull-to-refresh
        // is running.
        mPage = 0;
        isEnd = false;
        isReq = true;
        onObjData();
    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        isReq = false;
        dismissProgressDialog();
        // The content view is restored on every reply; an empty first page then switches to the
        // empty view again.
        mBaseLoadService.showSuccess();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // The reply is a JSON string whose MobileFinancialsBillGroup holds this page's rows.
        listBean = JSON.parseObject((String) string, BaseListBean.class);
        if (listBean.getMessage().getMobileFinancialsBillGroup() == null ||
                listBean.getMessage().getMobileFinancialsBillGroup().isEmpty()) {
            // An empty first page clears old rows and shows the empty view; an empty later page
            // leaves the list as it is.
            if (mPage == 0) {
                mList.clear();
                // 空布局
                onAdapter();
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
        } else {
            if (mPage == 0) {
                mList.clear();
                // A plain type-0 tab posts both counts. Example: TotalCount 12 and ElseTotalCount
                // 5 give 未结算(12)|已结算(5). A search tab posts its title with TotalCount, and other
                // tabs post nothing.
                if (index == 0 && !isSea) {
                    EventBus.getDefault().post(new EventTabName(index, "未结算(" + listBean.getMessage().getTotalCount() + ")" +
                            "|已结算(" + listBean.getMessage().getElseTotalCount() + ")"));
                } else if (isSea) {
                    EventBus.getDefault().post(new EventTabName(index, seaTitle + "(" + listBean.getMessage().getTotalCount() + ")"));
                }
            }
            mList.addAll(listBean.getMessage().getMobileFinancialsBillGroup());
            onAdapter();
        }
    }

    private void onAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<FinancialsGroup>(mActivity, R.layout.item_settlement, mList) {
                @Override
                protected void convert(ViewHolder holder, FinancialsGroup item, int position) {
                    // Binds one row; amounts go through JsonUtils.getPrice, and the other fields
                    // are shown as returned.
                    holder.setText(R.id.item_settlement_part_code, item.getCustomerSupplier());
                    //　应收
                    holder.setText(R.id.item_settlement_amount_receivable, "应收金额：" + JsonUtils.getPrice(item.getAR()));
                    holder.setText(R.id.item_settlement_receivable_balance, "应收余额：" + JsonUtils.getPrice(item.getARBalance()));
                    // 应付
                    holder.setText(R.id.item_settlement_amount_payable, "应付金额：" + JsonUtils.getPrice(item.getAP()));
                    holder.setText(R.id.item_settlement_payable_balance, "应付余额：" + JsonUtils.getPrice(item.getAPBalance()));
                    // 差额
                    holder.setText(R.id.item_settlement_credit_line, "信用额度：" + JsonUtils.getPrice(item.getCreditAmt()));
                    holder.setText(R.id.item_settlement_difference, "差额　　：" + JsonUtils.getPrice(item.getBalance()));
                    //　扩展信息
                    holder.setText(R.id.item_settlement_account_day, "对账日　：" + item.getReconciliationDay());
                    holder.setText(R.id.item_settlement_payment_day, "结款日　：" + item.getSettlementDay());

                    holder.setText(R.id.item_settlement_type, "类型　　：" + item.getCustomerSupplierType());
                    holder.setText(R.id.item_settlement_cntacts, "联系人　：" + item.getContract());

                    holder.setText(R.id.item_settlement_phone, "手机　　：" + item.getMobile());
                    holder.setText(R.id.item_settlement_telephone, "电话　　：" + item.getTelephone());
                    holder.setText(R.id.item_settlement_address, "地址：" + item.getAddress());

                    // Each bind sets a new listener that captures that row's item, so the opened
                    // screen gets the bound customer/supplier together with the fragment's index.
                    holder.setOnClickListener(R.id.item_settlement_lin, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent = new Intent(mActivity, ReconciliationDetaActivity.class);
                            intent.putExtra("index", index);
                            intent.putExtra("CustomerSupplier", item.getCustomerSupplier());
                            startActivity(intent);
                        }
                    });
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

                        // True once the last item is on screen, e.g. 6 children from first visible
                        // position 4 among 10 items.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            // Pages forward only while nothing is pending and mList holds at least
                            // mPage * 10 rows; mPage is raised first so onError can undo it.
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
                    // Pull-to-refresh restarts at page 0; onSuccess clears mList when page 0
                    // returns rows.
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
        // A failed next page that the scroll listener asked for (isReq still set) steps mPage
        // back, so the next scroll requests it again; a tab re-show (initData) sends no isReq. Only
        // a failure on page 0 replaces the list with the empty view.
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
