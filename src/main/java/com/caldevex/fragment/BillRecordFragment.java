/*
 * Shows a paged list of voucher records fetched with request code 70201, either filtered by audit
 * state or by a search filter passed in through the arguments. initViews reads the arguments and
 * sends the first page request through CQDHelper; replies return through the BaseCallback
 * onSuccess and onError methods, which append rows, post the tab title with the total count over
 * EventBus and build or refresh the adapter. Paging state (mPage, isEnd, isHttp) is shared by the
 * scroll listener, pull-to-refresh, network reload and resume paths, each of which resets or
 * advances it before calling onObjData. An EventRefreshBean received over EventBus marks a pending
 * reload that runs on the next onResume.
 */
package com.caldevex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.SaleDetailedActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.SaleSaveBackBean;
import com.caldevex.bean.eventbean.EventRefreshBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqSeaOrder;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：出库单记录
 */

public class BillRecordFragment extends BaseAdapterFragment implements BaseCallback {


    private SwipeRefreshLayout refreshLayout;//刷新控件
    private ListView listView;//列表

    private CQDHelper helper;
    /**
     * Backs the adapter directly, so it is cleared on page 0 and appended to for later pages, then
     * the adapter is notified.
     */
    private List<SaleSaveBackBean> saleList = new ArrayList<>();
    private CommonAdapter adapter;
    private Intent intent;
    /**
     * Zero-based page index: incremented by the scroll listener, reset to 0 by refresh, reload and
     * resume, and stepped back by onError after a failed later page.
     */
    private int mPage = 0;
    /**
     * Set once a page returns fewer than 10 rows; it stops the scroll listener from asking for
     * more.
     */
    private boolean isEnd = false;
    /**
     * Guards against a second request while one is in flight; both onSuccess and onError clear it.
     */
    private boolean isHttp = false;
    /**
     * Becomes true after the first reply, so initData shows the progress dialog only before any
     * response has arrived.
     */
    private boolean isBack = false;
    private JSONObject reqObj;
    private ReqBaseBean reqBean;
    private ReqSeaOrder seaOrder;
    /**
     * True when a search filter was passed, which makes every tab title event use slot 2.
     */
    private boolean isSea=false;
    /**
     * Tab slot sent with EventTabName: 0 for unaudited, 1 for audited, and 2 in search mode
     * regardless of audit state.
     */
    private int mIntEve;
    private int index;//0-->未审核，1-->已审核
    /**
     * Pending-refresh flag copied from EventBus; onResume consumes it and clears it.
     */
    private EventRefreshBean evFerBean=null;

    /**
     * Stores the tab index under "type" and the optional filter under "seaOrder"; initViews reads
     * both back.
     */
    public static BillRecordFragment newInstance(int index,ReqSeaOrder seaOrder) {
        BillRecordFragment tabFragment = new BillRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        bundle.putSerializable("seaOrder",seaOrder);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_bill_record;
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so getDataRefer receives events for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        helper = new CQDHelper(mActivity, this);
        index = getArguments().getInt("type");
        seaOrder= (ReqSeaOrder) getArguments().getSerializable("seaOrder");

        refreshLayout = (SwipeRefreshLayout) findView(R.id.bill_record_swipe);
        listView = (ListView) findView(R.id.sale_bill_record_listview);

        // A search filter overrides the tab index with the filter's audited value, so the same
        // index drives the title text and the detail screen.
        if (seaOrder!=null){
            index=seaOrder.getAudited();
            isSea=true;
        }

        // Sends the first page request as soon as the views are bound; the list itself is built
        // only when the reply arrives.
        onObjData();

        mBaseLoadService.showSuccess();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (!isBack) {
            showProgressDialog();
        }
    }

    /**
     * Builds the request body from the current mPage and sends it; in search mode the time range,
     * operator and voucher code come from the filter, otherwise fixed begin and end strings and
     * the tab index are used.
     */
    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70201);
        if (seaOrder!=null){
            reqObj.put("BeginTime",seaOrder.getBeginTime() );
            reqObj.put("EndTime", seaOrder.getEndTime());
            reqObj.put("Audited", seaOrder.getAudited());
            reqObj.put("Operator", seaOrder.getSales());
            reqObj.put("VoucherCode", seaOrder.getVoucherCode());
        }else {
            reqObj.put("Audited", index);
            reqObj.put("BeginTime", "20000101000000");
            reqObj.put("EndTime", "20301231235959");
        }
        reqObj.put("Page", mPage);
        // Page size 10 must match the less-than-10 check in onSuccess that sets isEnd.
        reqObj.put("CountPerPage", 10);

        reqBean = new ReqBaseBean(reqObj);
        // The reply comes back asynchronously through this fragment's onSuccess or onError.
        helper.onDoService(70201, JSON.toJSON(reqBean).toString());
    }

    /**
     * Creates the adapter and scroll listener only on the first call; later calls just notify the
     * adapter. The item click and refresh listeners are set again on every call, each replacing
     * the previous one.
     */
    private void onAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<SaleSaveBackBean>(mActivity, R.layout.item_bill_record, saleList) {
                @Override
                protected void convert(ViewHolder viewHolder, SaleSaveBackBean item, int position) {
                    viewHolder.setText(R.id.item_sale_bill_record_text_name, item.getCustomer());
                    try {
                        // If parsing the time throws, the time text is skipped for that row and
                        // only the stack trace is printed.
                        viewHolder.setText(R.id.item_sale_bill_record_text_time, (TimeUtils.onStringToDate(item.getOccurTime())) + "     " + item.getOperator());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewHolder.setText(R.id.item_sale_bill_record_text_cord, item.getVoucherCode());
                    viewHolder.setText(R.id.item_sale_bill_record_text_type, item.getPayType() + "    " + item.getFetchType());
                    viewHolder.setText(R.id.item_sale_bill_record_text_money, "¥  " + JsonUtils.getPrice(item.getAmount()));
                }
            };
            listView.setAdapter(adapter);
            /************************** 滚动监听  ************************** ***********/
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Loads the next page when the last visible row is within three of the end:
                    // with 20 rows, first visible 15 and 3 visible, 18 >= 17 fires a request for
                    // page mPage + 1.
                    if ((visibleItemCount + firstVisibleItem) >= (totalItemCount - 3) && !isEnd && !isHttp) {
                        isHttp = true;
                        mPage = mPage + 1;
                        onObjData();
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A voucher from another operator opens only if the user holds the view-others
                // right; otherwise a toast is shown instead.
                if (!saleList.get(position).getOperator().equals(MySelfInfo.getInstance().getMyUserName())
                        &&!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(), CQDValue.RightViewOtherDeliveryVoucher102)) {
                    showToast(getString(R.string.str_see_other_order_deta));
                } else {
                    intent = new Intent(mActivity, SaleDetailedActivity.class);
                    intent.putExtra("mIndex", index);
                    intent.putExtra("mVoucherCode", saleList.get(position).getVoucherCode());
                    // Marks vouchers belonging to another operator with isEqual = 1 for the detail
                    // screen.
                    if (!saleList.get(position).getOperator().equals(MySelfInfo.getInstance().getMyUserName())) {
                        intent.putExtra("isEqual", 1);
                    }
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        /************************** 刷新监听  ************************** ***********/
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 0 and clears isEnd so scrolling can load more
                // again.
                mPage = 0;
                isHttp = true;
                isEnd = false;

                onObjData();
            }
        });

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        // Reload restarts paging from page 0 just like a refresh, with the progress dialog shown.
        mPage = 0;
        isHttp = true;
        isEnd = false;
        showProgressDialog();
        onObjData();
        mBaseLoadService.showSuccess();
    }

    @Override
    public void onSuccess(int typeCode, final Object json) {
        // typeCode is ignored; every reply is parsed as a voucher list page.
        isBack = true;
        dismissProgressDialog();
        isHttp = false;

        BaseListBean baseBean = JSON.parseObject((String) json, BaseListBean.class);

        if (baseBean.getMessage().getMobileDeliveryVouchersGroup() != null) {
            // Only a first-page reply clears the list and posts the tab title, so the title count
            // comes from the total reported with page 0.
            if (mPage == 0) {
                saleList.clear();
                if (index == 0) {
                    if (!isSea) {
                        mIntEve =0;
                    }else {
                        mIntEve =2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve, "已保存 (" + baseBean.getMessage().getTotalCount() + ")"));
                } else {
                    if (!isSea) {
                        mIntEve =1;
                    }else {
                        mIntEve =2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve, "已审核 (" + baseBean.getMessage().getTotalCount() + ")"));
                }
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // A short page means no more data: 7 rows returned with a page size of 10 sets isEnd.
            if (baseBean.getMessage().getMobileDeliveryVouchersGroup().size() < 10) {
                isEnd = true;
            }
            saleList.addAll(baseBean.getMessage().getMobileDeliveryVouchersGroup());
            onAdapter();
        } else {
            // An empty group on page 0 posts a zero count, shows the empty view and clears the
            // list; on a later page no state besides isHttp changes.
            if (mPage == 0) {
                if (index == 0) {
                    if (!isSea) {
                        mIntEve =0;
                    }else {
                        mIntEve =2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve, "已保存 (0)"));
                } else {
                    if (!isSea) {
                        mIntEve =1;
                    }else {
                        mIntEve =2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve, "已审核 (0)"));
                }
                mBaseLoadService.showCallback(EmptyCallback.class);
                saleList.clear();
                onAdapter();
            }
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
        dismissProgressDialog();
        isHttp = false;
        // A failed first page shows the empty view; a failed later page steps mPage back so the
        // next scroll asks for the same page again.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else {
            mPage = mPage - 1;
        }
    }

    /***************************************************************************************
     *
     *                                      刷新界面始末点
     *
     ***************************************************************************************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataRefer(EventRefreshBean ferBean) {
        // Copies the flag into a new bean rather than acting at once, so the reload waits until
        // the fragment is resumed.
        evFerBean =new EventRefreshBean(false);

        evFerBean.setRe(ferBean.isRe());
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs the deferred reload only once per event by clearing the flag before restarting from
        // page 0.
        if (evFerBean!=null && evFerBean.isRe()) {
            evFerBean.setRe(false);

            mPage=0;
            isHttp = true;
            isEnd = false;
            showProgressDialog();
            onObjData();
            mBaseLoadService.showSuccess();
        }
    }
}
