/*
 * Shows one tab of receipt vouchers as a paged list with pull-to-refresh. Pages of ten are fetched
 * through CQDHelper with service code 70091. A ReqFinanceBean filter either comes in the
 * arguments, which marks the tab as a search and loads at once, or is built from the tab type.
 * onObjData sends a request for mPage; onSuccess appends the reply to mList, posts an EventTabName
 * with counts for the tab header, and onAdapter builds or refreshes the list. Scrolling to the
 * end, pulling down, a network reload or a refresh event seen in onResume each reset or advance
 * mPage and call onObjData again, while isReq keeps the scroll listener from asking for another
 * page while one is pending.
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
import com.caldevex.activity.model.ReceiptDetaActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.ReceiveVouchersGroupBean;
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
 * 往来单位收款单
 */

public class ReceiptTabFragment extends BaseAdapterFragment implements BaseCallback {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Tab type from the arguments; it sets the settlement status of a default filter, decides
     * whether both header counts are posted and whether the audit block shows on each row.
     */
    private int index;
    private CommonAdapter adapter;
    private List<ReceiveVouchersGroupBean> mList = new ArrayList<>();
    private BaseListBean listBean;
    private CQDHelper helper;
    private ReqBaseBean reqBean;
    private JSONObject reqObj;
    /**
     * Zero-based page number sent as Page; page 0 replaces the list contents instead of appending
     * to them.
     */
    private int mPage = 0;
    private boolean isEnd = false;
    /**
     * Set while a reload or next-page request is pending and cleared in onSuccess and onError; the
     * scroll listener asks for no new page while it is set.
     */
    private boolean isReq = false;
    private EventRefreshBean evFerBean = null;
    private Intent intent;
    private ReqFinanceBean finBean;
    /**
     * True when newInstance got a filter; the header then shows seaTitle with one total instead of
     * the two counts.
     */
    private boolean isSea = false;
    private String seaTitle;

    /**
     * Stores the tab type, title and optional filter in the arguments, where initViews reads them
     * back; a non-null finBean makes the tab a search tab.
     */
    public static ReceiptTabFragment newInstance(int type, String strTitle, ReqFinanceBean finBean) {
        ReceiptTabFragment tabFragment = new ReceiptTabFragment();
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
        EventBus.getDefault().register(this);
        index = getArguments().getInt("type");
        seaTitle = getArguments().getString("strTitle");
        finBean = (ReqFinanceBean) getArguments().getSerializable("finBean");
        helper = new CQDHelper(mActivity, this);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.settlement_list_swipe);
        recyclerView = (RecyclerView) findView(R.id.settlement_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        // A filter from the arguments means search mode, and the first page is requested right
        // here; otherwise a fresh filter takes the tab type as its settlement status and this
        // method sends no request.
        if (finBean != null) {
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
        mBaseLoadService.showSuccess();
        onObjData();
    }

    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70091);
        reqObj.put("Page", mPage);
        reqObj.put("CountPerPage", 10);
        reqObj.put("BeginTime", finBean.getBeginTime());
        reqObj.put("EndTime", finBean.getEndTime());
        // Type is left out when the filter holds "全部", and Audited is left out when the settlement
        // status is 2, so those fields are not sent at all.
        if (!finBean.getCustomerSupplierType().equals("全部")) {
            reqObj.put("Type", finBean.getCustomerSupplierType());
        }
        if (finBean.getSettlementStatus() != 2) {
            reqObj.put("Audited", finBean.getSettlementStatus());
        }
        reqObj.put("CustomerSupplier", finBean.getCustomerSupplier());
        reqObj.put("IsElseCount", 1);
        reqBean = new ReqBaseBean<>(reqObj);
        // The progress dialog shows only for a first page that is not a pull-to-refresh, since the
        // swipe indicator already marks that load.
        if (mPage == 0 && !refreshLayout.isRefreshing()) {
            showProgressDialog();
        }
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        // The helper was built with this fragment as its BaseCallback; onSuccess(int, Object)
        // casts the response to String and parses it as BaseListBean.
        helper.onDoService(70091, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        // Same reset as pull-to-refresh: back to page 0 with isReq set, so the reply clears mList
        // before adding rows.
        mPage = 0;
        isEnd = false;
        isReq = true;
        onObjData();
        mBaseLoadService.showSuccess();
    }

    @Override
    public void onSuccess(int typeCode, Object response) {
        isReq = false;
        dismissProgressDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        listBean = JSON.parseObject((String) response, BaseListBean.class);
        // On an empty or missing page 0 the list is emptied and the empty view shown; on a later
        // page the rows stay and mPage stays advanced, which stops further paging through the size
        // check in the scroll listener.
        if (listBean.getMessage().getMobileReceiveVouchersGroup() == null || listBean.getMessage().getMobileReceiveVouchersGroup().isEmpty()) {
            if (mPage == 0) {
                mList.clear();
                onAdapter();
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
            // Tab 0 outside search posts both counts on every empty reply, while a search tab
            // posts a zero count only for page 0.
            if (index == 0 && !isSea) {
                EventBus.getDefault().post(new EventTabName(index, "未审核(" + listBean.getMessage().getTotalCount() + ")|"
                        + "已审核(" + listBean.getMessage().getElseTotalCount() + ")"));
            } else if (isSea && mPage == 0) {
                EventBus.getDefault().post(new EventTabName(index, seaTitle + "(" + "0" + ")"));
            }
            return;
        } else {
            // Header counts are posted only with the first page; later pages just append.
            if (mPage == 0) {
                mList.clear();
                if (index == 0 && !isSea) {
                    EventBus.getDefault().post(new EventTabName(index, "未审核(" + listBean.getMessage().getTotalCount() + ")|"
                            + "已审核(" + listBean.getMessage().getElseTotalCount() + ")"));
                } else if (isSea) {
                    EventBus.getDefault().post(new EventTabName(index, seaTitle + "(" + listBean.getMessage().getTotalCount() + ")"));
                }
            }
        }
        mList.addAll(listBean.getMessage().getMobileReceiveVouchersGroup());
        onAdapter();
    }

    private void onAdapter() {
        if (adapter == null) {
            // The adapter holds mList itself, which is only cleared and refilled and never
            // replaced, so notifyDataSetChanged on later calls shows the new contents.
            adapter = new CommonAdapter<ReceiveVouchersGroupBean>(mActivity, R.layout.item_receipt, mList) {
                @Override
                protected void convert(ViewHolder holder, final ReceiveVouchersGroupBean item, int position) {
                    holder.setText(R.id.item_receipt_part_code, "单据编号：" + item.getReceiveVoucherInfo().getVoucherCode());
                    holder.setText(R.id.item_receipt_supplier, "往来单位：" + item.getReceiveVoucherInfo().getCustomerSupplier());
                    holder.setText(R.id.item_receipt_amount_receivable, "应收余额：" + JsonUtils.getPrice(item.getReceiveVoucherInfo().getAR()));
                    holder.setText(R.id.item_receipt_receivable_balance, "本次结款：" + JsonUtils.getPrice(item.getReceiveVoucherInfo().getAmount()));
                    holder.setText(R.id.item_receipt_amount_payable, "优惠金额：" + JsonUtils.getPrice(item.getReceiveVoucherInfo().getCheapAmt()));
                    // Unsettled amount is AR minus Amount, e.g. AR 500 and Amount 320 give 180
                    // before JsonUtils.getPrice formats it.
                    holder.setText(R.id.item_receipt_payable_balance, "未结金额：" + JsonUtils.getPrice(item.getReceiveVoucherInfo().getAR() - item.getReceiveVoucherInfo().getAmount()));
                    holder.setText(R.id.item_receipt_pay_type, "付款方式：" + item.getReceiveVoucherInfo().getPayType());
                    holder.setText(R.id.item_receipt_account, "收款账户：" + item.getReceiveVoucherInfo().getAccount());
                    holder.setText(R.id.item_receipt_Operator, "制单员　：" + item.getReceiveVoucherInfo().getOperator());
                    // Only the exact string "True" counts as audited; any other value gives the
                    // unaudited label.
                    if (item.getAudited().equals("True")) {
                        holder.setText(R.id.item_receipt_audit_status, "审核状态：已审核");
                    } else {
                        holder.setText(R.id.item_receipt_audit_status, "审核状态：未审核");
                    }
                    holder.setText(R.id.item_receipt_auditor, "审核员　：" + item.getAuditor());
                    holder.setText(R.id.item_receipt_AuditTime, "审核时间：" + TimeUtils.onStringToDate(item.getAuditTime()));
                    holder.setText(R.id.item_receipt_remarks, "备注：" + item.getReceiveVoucherInfo().getMemo());
                    LinearLayout linAudit = holder.getView(R.id.item_receipt_audit_lin);
                    // The audit details block is hidden on tab 0 and shown on every other tab.
                    if (index == 0) {
                        linAudit.setVisibility(View.GONE);
                    } else {
                        linAudit.setVisibility(View.VISIBLE);
                    }
                    holder.setOnClickListener(R.id.item_settlement_lin, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The detail screen receives the tab type and the voucher code of the
                            // tapped row.
                            intent = new Intent(mActivity, ReceiptDetaActivity.class);
                            intent.putExtra("tabType", index);
                            intent.putExtra("strVoucherCode", item.getReceiveVoucherInfo().getVoucherCode());
                            startActivity(intent);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
            // The scroll and refresh listeners are attached only in this first-time branch, so
            // each is added once, after the first reply has arrived.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    //判断滑动的方向，若是大于零则向上滑动，小于零则是向下滑动
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (dy > 0) {
                        //获取recyclerView的总条目数量
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        // Loads the next page once the last item is in view, e.g. first visible 4
                        // plus 6 children reaches a total of 10. The size check ends paging after
                        // a short page: with mPage 2 and 23 rows, 23 >= 20 asks for page 3; if
                        // that comes back empty, 23 >= 30 fails and no more requests go out.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && !isEnd && mList.size() >= mPage * 10 && !isReq) {
                            // isReq is set before the request so further scroll events during the
                            // load are ignored.
                            isReq = true;
                            mPage++;
                            onObjData();
                        }
                    }
                }
            });
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh restarts at page 0; the refreshing state also keeps
                    // onObjData from showing the progress dialog.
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
    public void onError(int errCode, String message) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        dismissProgressDialog();
        showToast(message);
        // The empty view replaces the list only when the first page fails; a failed later page
        // keeps the rows already loaded and, when the scroll listener asked for it (isReq still
        // set), steps mPage back. A tab re-show (initData) sends no isReq.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else if (isReq) {
            mPage--;
        }
        // Cleared on every failure so a later scroll to the end can request again.
        isReq = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initViews so events stop reaching this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and only records whether a refresh was asked for; the reload waits
     * for onResume, and a later event overwrites an earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataRefer(EventRefreshBean ferBean) {
        evFerBean = new EventRefreshBean(false);
        evFerBean.setRe(ferBean.isRe());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload so each refresh event causes exactly one reload.
        // isReq is set here, as in the other reload paths.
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
