/*
 * Shows a paged list of payment vouchers in a tab, loaded ten rows per page through CQDHelper,
 * which answers through the BaseCallback methods. initViews reads the tab index, title and
 * optional filter from the arguments. onObjData builds each request from mPage and the filter.
 * onSuccess merges the rows into mList and posts tab titles with counts over EventBus. onAdapter
 * wires the adapter, scroll paging and pull-to-refresh once. mPage and isReq are shared by
 * scrolling, refresh, reload, resume and the callbacks, so only one paging request runs at a time.
 */
package com.caldevex.fragment.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.activity.model.PayMentDetaActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.PayMentOrderBean;
import com.caldevex.bean.eventbean.EventRefreshBean;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 付款单列表
 */
public class PayMentOrderTabFragment extends BaseAdapterFragment implements BaseCallback {
    private RecyclerView recyclerView;
    private CQDHelper helper;
    /**
     * The last parsed response, replaced on each success.
     */
    private BaseListBean listBean;
    private CommonAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private Intent intent;

    /**
     * Tab index from the "type" argument. It is used as the default settlement status, in tab
     * title events, to hide the audit row on tab 0, and is passed to the detail screen.
     */
    private int index;
    private ReqBaseBean reqBean;
    private JSONObject reqObj;
    /**
     * Filter criteria; a null argument means an unfiltered tab, and a default bean is built
     * instead.
     */
    private ReqFinanceBean finBean;


    /**
     * Arguments go into a Bundle so they survive fragment recreation; initViews reads them back
     * under the same keys.
     */
    public static PayMentOrderTabFragment newInstance(int type, String strTitle, ReqFinanceBean finBean) {
        PayMentOrderTabFragment tabFragment = new PayMentOrderTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("finBean", finBean);
        bundle.putString("strTitle", strTitle);
        tabFragment.setArguments(bundle);

        return tabFragment;
    }


    private String seaTitle;
    /**
     * Backing list handed to the adapter as the same object, so notifyDataSetChanged sees every
     * change; page 0 replaces it and later pages append.
     */
    private List<PayMentOrderBean> mList = new ArrayList<>();
    /**
     * Zero-based page sent as "Page"; page 0 is a fresh load that clears rows and may show the
     * progress dialog.
     */
    private int mPage = 0;
    private boolean isEnd = false;
    /**
     * Set while a scroll, refresh, reload or resume request is pending; it blocks further scroll
     * paging and is cleared in onSuccess and onError.
     */
    private boolean isReq = false;
    /**
     * True when opened with a filter; picks which tab title format is posted.
     */
    private boolean isSea = false;
    /**
     * Set by a refresh event and consumed in onResume.
     */
    private EventRefreshBean evFerBean = null;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_settlement;
    }


    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so refresh events reach the fragment for
        // its whole life.
        EventBus.getDefault().register(this);

        index = getArguments().getInt("type");
        seaTitle = getArguments().getString("strTitle");
        finBean = (ReqFinanceBean) getArguments().getSerializable("finBean");
        helper = new CQDHelper(mActivity, this);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.settlement_list_swipe);
        recyclerView = (RecyclerView) findView(R.id.settlement_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));

        // 筛选数据 finBean!=null
        if (finBean != null) {
            // With a filter the first page loads at once. Without one no request is sent here, and
            // the default filter's status equals the tab index, so tab 1 sends SettlementStatus 1.
            isSea = true;
            initData();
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
        // Switches back to the content state first, clearing an earlier empty view; an empty page
        // 0 switches back to it in onSuccess.
        mBaseLoadService.showSuccess();
        onObjData();
    }

    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70097);
        reqObj.put("Page", mPage);
        // Ten rows per page; the scroll listener's mPage * 10 check relies on this size.
        reqObj.put("CountPerPage", 10);
        reqObj.put("BeginTime", finBean.getBeginTime());
        reqObj.put("EndTime", finBean.getEndTime());
        reqObj.put("CustomerSupplier", finBean.getCustomerSupplier());
        // 筛选
        if (!finBean.getCustomerSupplierType().equals("全部")) {
            // Type is left out when the type is "全部" (all). getCustomerSupplierType must not be
            // null here.
            reqObj.put("Type", finBean.getCustomerSupplierType());
        }
        // A status of 2 sends no SettlementStatus field; any other value is sent as is.
        if (finBean.getSettlementStatus() != 2) {
            reqObj.put("SettlementStatus", finBean.getSettlementStatus());
        }
        reqObj.put("IsElseCount", 1);

        reqBean = new ReqBaseBean(reqObj);
        // The dialog shows only for a first page that the pull-to-refresh spinner isn't already
        // showing; later pages load silently.
        if (mPage == 0 && !refreshLayout.isRefreshing()) {
            showProgressDialog();
        }
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        // The request code goes both in the body and to the helper; the result comes back through
        // onSuccess(int, Object) or onError.
        helper.onDoService(70097, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        // Resets paging exactly as pull-to-refresh does.
        mPage = 0;
        isEnd = false;
        isReq = true;
        onObjData();
        mBaseLoadService.showSuccess();
    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        isReq = false;
        dismissProgressDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // The response arrives as a JSON string and is parsed into BaseListBean.
        listBean = JSON.parseObject((String) string, BaseListBean.class);
        if (listBean.getMessage().getMobilePayVouchersGroup() != null && !listBean.getMessage().getMobilePayVouchersGroup().isEmpty()) {
            if (mPage == 0) {
                mList.clear();
                // Unfiltered tab 0 posts both counts: TotalCount 12 and ElseTotalCount 5 give
                // "未审核(12)|已审核(5)". A search tab posts "title(12)". Other unfiltered tabs post
                // nothing.
                if (index == 0 && isSea == false) {
                    EventBus.getDefault().post(new EventTabName(index, "未审核(" + listBean.getMessage().getTotalCount() + ")|已审核(" + listBean.getMessage().getElseTotalCount() + ")"));
                } else if (isSea) {
                    EventBus.getDefault().post(new EventTabName(index, seaTitle + "(" + listBean.getMessage().getTotalCount() + ")"));
                }
            }
            mList.addAll(listBean.getMessage().getMobilePayVouchersGroup());
            onAdapter();
        } else {
            // An empty first page clears the rows and shows the empty view. An empty later page
            // leaves the loaded rows as they are.
            if (mPage == 0) {
                mList.clear();
                onAdapter();
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
            // Tab 0 counts are posted on every empty response, whatever the page; a search tab
            // posts zero only for page 0.
            if (index == 0 && isSea == false) {
                EventBus.getDefault().post(new EventTabName(index, "未审核(" + listBean.getMessage().getTotalCount() + ")|已审核(" + listBean.getMessage().getElseTotalCount() + ")"));
            } else if (isSea && mPage == 0) {
                EventBus.getDefault().post(new EventTabName(index, seaTitle + "(" + 0 + ")"));
            }
        }
    }

    /**
     * The first call creates the adapter and attaches the scroll and refresh listeners; later
     * calls only notify. Paging and pull-to-refresh therefore start working after the first
     * non-empty response.
     */
    private void onAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<PayMentOrderBean>(mActivity, R.layout.item_receipt, mList) {
                @Override
                protected void convert(ViewHolder holder, final PayMentOrderBean item, int position) {
                    holder.setText(R.id.item_receipt_part_code, "单据编号：" + item.getPayVoucherInfo().getVoucherCode());
                    holder.setText(R.id.item_receipt_supplier, "往来单位：" + item.getPayVoucherInfo().getCustomerSupplier());
                    holder.setText(R.id.item_receipt_amount_receivable, "应付余额：" + JsonUtils.getPrice(item.getPayVoucherInfo().getAR()));
                    holder.setText(R.id.item_receipt_receivable_balance, "本次结款：" + JsonUtils.getPrice(item.getPayVoucherInfo().getAmount()));
                    holder.setText(R.id.item_receipt_amount_payable, "优惠金额：" + JsonUtils.getPrice(item.getPayVoucherInfo().getCheapAmt()));
                    // Unsettled is AR minus Amount, before formatting: AR 100 and Amount 30 show
                    // 70.
                    holder.setText(R.id.item_receipt_payable_balance, "未结金额：" + JsonUtils.getPrice(item.getPayVoucherInfo().getAR() - item.getPayVoucherInfo().getAmount()));
                    holder.setText(R.id.item_receipt_pay_type, "付款方式：" + item.getPayVoucherInfo().getPayType());
                    holder.setText(R.id.item_receipt_account, "付款账户：" + item.getPayVoucherInfo().getAccount());
                    holder.setText(R.id.item_receipt_Operator, "制单员　：" + item.getPayVoucherInfo().getOperator());
                    // Only the exact string "True" counts as audited; Audited must not be null.
                    if (item.getAudited().equals("True")) {
                        holder.setText(R.id.item_receipt_audit_status, "审核状态：已审核");
                    } else {
                        holder.setText(R.id.item_receipt_audit_status, "审核状态：未审核");
                    }
                    holder.setText(R.id.item_receipt_auditor, "审核员　：" + item.getAuditor());
                    holder.setText(R.id.item_receipt_AuditTime, "审核时间：" + TimeUtils.onStringToDate(item.getAuditTime()));
                    holder.setText(R.id.item_receipt_remarks, "备注：" + item.getPayVoucherInfo().getMemo());

                    LinearLayout linAudit = holder.getView(R.id.item_receipt_audit_lin);
                    // The audit details row is hidden on tab 0 and shown on other tabs.
                    if (index == 0) {
                        linAudit.setVisibility(View.GONE);
                    } else {
                        linAudit.setVisibility(View.VISIBLE);
                    }

                    holder.setOnClickListener(R.id.item_settlement_lin, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the detail screen with the tab index and the voucher code of
                            // the tapped row.
                            intent = new Intent(mActivity, PayMentDetaActivity.class);
                            intent.putExtra("tabType", index);
                            intent.putExtra("strVoucherCode", item.getPayVoucherInfo().getVoucherCode());
                            startActivity(intent);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);

            // 列表滑动监听
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Only downward scrolls can load more rows.
                    if (dy > 0) {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        // With 10 rows, the first visible row at 4 and 6 rows visible, 4 + 6 >=
                        // 10, so the bottom is reached.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // After page 0 brings 10 rows, 10 >= 0 * 10 passes, mPage becomes 1,
                            // and the next bottom check needs at least 10 rows.
                            if (!isEnd && mList.size() >= (mPage * 10)) {
                                if (!isReq) {
                                    // isReq is set before mPage increments, so repeated scroll
                                    // events while waiting don't ask again; onError steps mPage
                                    // back if this request fails.
                                    isReq = true;
                                    mPage++;
                                    onObjData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }
            });

            //设置刷新颜色
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);

            //SwipeRefreshLayout刷新事件
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Restarts at page 0. isReq blocks scroll paging until the callback clears it,
                    // and the callback also stops the spinner.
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
        // Stops the refresh spinner and dialog on any failure, then shows the server's message.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        dismissProgressDialog();
        showToast(string);
        // A failed first page shows the empty view; a failed later page keeps the rows already
        // loaded and, when the scroll listener asked for it (isReq still set), steps mPage back so
        // the same page is asked for again. A tab re-show (initData) sends no isReq.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else if (isReq) {
            mPage--;
        }
        isReq = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收刷新消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataRefer(EventRefreshBean ferBean) {
        // Only the isRe flag is copied; the reload itself waits for onResume, so a fragment that
        // isn't showing reloads when it is shown again.
        evFerBean = new EventRefreshBean(false);
        evFerBean.setRe(ferBean.isRe());
    }

    /**
     * 重新进行网络数据请求的生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each event causes at most one reload. isReq is
        // set here, as in refresh.
        if (evFerBean != null && evFerBean.isRe()) {
            evFerBean.setRe(false);
            mPage = 0;
            isEnd = false;
            isReq = true;
            onObjData();
            mBaseLoadService.showSuccess();
        }
    }
}
