/*
 * Shows one tab of transfer vouchers, either saved (Audited 0), audited, or search results when a
 * ReqSeaOrder is given, and loads them ten per page with request 70341. onObjData sends the
 * current page and filters. onSuccess resets the list on page 0, posts the tab title with the
 * total count, appends rows and refreshes the ListView. Scrolling near the end fetches the next
 * page, pulling down reloads page 0, and onError rolls back a failed page. A refresh event from
 * EventBus causes a reload on the next resume.
 */
package com.caldevex.fragment.transferware;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.TimeUtils;
import com.caldevex.activity.model.TransferWareDetaActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.TransferWareBean;
import com.caldevex.bean.eventbean.EventRefreshBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqSeaOrder;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.JsonLogUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已审核与已保存
 */
public class TransferWareFragment extends BaseAdapterFragment implements BaseCallback {

    /**
     * 0 lists saved vouchers and any other value audited ones; with a search, it takes the
     * search's audited value.
     */
    private int index;
    /**
     * Zero-based page of the last request; it is raised before a next-page request and lowered
     * again if that request fails.
     */
    private int mPage = 0;
    private ListView listView;
    private CommonAdapter adapter;
    private BaseListBean mListBean;
    private CQDHelper helper;
    private JSONObject reqObj;
    private ReqBaseBean reqBean;
    private List<TransferWareBean> wareList = new ArrayList<>();
    /**
     * isEnd means an empty page arrived and paging stops; isHttp means a request is in flight;
     * isBack means a reply has succeeded; isSea means a search was passed in.
     */
    private boolean isEnd = false, isHttp = false, isBack = false, isSea = false;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Tab index sent with EventTabName: 0 for saved, 1 for audited, 2 for a search result of
     * either kind.
     */
    private int mIntEve;
    private ReqSeaOrder seaOrder;
    /**
     * Holds the last refresh flag until onResume acts on it.
     */
    private EventRefreshBean evFerBean = null;

    /**
     * Both values travel in the arguments bundle; seaOrder is null for a plain tab.
     */
    public static TransferWareFragment newInstance(int type, ReqSeaOrder seaOrder) {
        TransferWareFragment tabFragment = new TransferWareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("seaOrder", seaOrder);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_transfer_ware;
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so refresh events arrive only between the
        // two.
        EventBus.getDefault().register(this);
        helper = new CQDHelper(mActivity, this);
        index = getArguments().getInt("type");
        refreshLayout = (SwipeRefreshLayout) findView(R.id.transfer_swipe);
        seaOrder = (ReqSeaOrder) getArguments().getSerializable("seaOrder");
        listView = (ListView) findView(R.id.transfer_listview);

        // A search overrides the tab type with its own audited filter.
        if (seaOrder != null) {
            index = seaOrder.getAudited();
            isSea = true;
        }

        // Sends the first page request right away.
        onObjData();

        mBaseLoadService.showSuccess();
    }

    /**
     * Builds a fresh request on every call so the current mPage is sent. A search sends its time
     * range, operator and voucher code, while a plain tab sends only the audited flag.
     */
    private void onObjData() {
        //添加参数
        reqObj = new JSONObject();
        reqObj.put("Code", 70341);

        if (seaOrder != null) {
            reqObj.put("BeginTime", seaOrder.getBeginTime());
            reqObj.put("EndTime", seaOrder.getEndTime());
            reqObj.put("Audited", seaOrder.getAudited());
            reqObj.put("Operator", seaOrder.getSales());
            reqObj.put("VoucherCode", seaOrder.getVoucherCode());
        } else {
            reqObj.put("Audited", index);
        }

        reqObj.put("Page", mPage);
        // Page size 10 matches the 10 used by the scroll check in onAdapter.
        reqObj.put("CountPerPage", 10);

        reqBean = new ReqBaseBean(reqObj);
        JsonLogUtils.e("移仓  " + JSON.toJSON(reqBean).toString());
        helper.onDoService(70341, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Shows the loading dialog only until the first successful reply.
        if (!isBack) {
            showProgressDialog();
        }
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        // Reload starts again at page 0 and marks a request as in flight, so scrolling cannot
        // start another one meanwhile.
        mPage = 0;
        isHttp = true;
        isEnd = false;

        showProgressDialog();
        onObjData();

        mBaseLoadService.showSuccess();
    }

    @Override
    public void onSuccess(int typeCode, Object response) {
        isHttp = false;
        isBack = true;
        dismissProgressDialog();
        mBaseLoadService.showSuccess();

        // The response is parsed as a JSON string into BaseListBean.
        mListBean = JSON.parseObject((String) response, BaseListBean.class);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // For a non-empty page on page 0, the old rows are dropped and the tab title shows the
        // server total, for example 已保存 (23). The rows are then appended.
        if (mListBean.getMessage().getMobileTransferVouchersGroup() != null && !mListBean.getMessage().getMobileTransferVouchersGroup().isEmpty()) {
            if (mPage == 0) {
                wareList.clear();
                if (index == 0) {
                    if (!isSea) {
                        mIntEve = 0;
                    }else {
                        mIntEve = 2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve,"已保存 (" + mListBean.getMessage().getTotalCount() + ")"));
                } else {
                    if (!isSea) {
                        mIntEve = 1;
                    }else {
                        mIntEve = 2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve,"已审核 ("  + mListBean.getMessage().getTotalCount() + ")"));
                }
            }
            wareList.addAll(mListBean.getMessage().getMobileTransferVouchersGroup());
            onAdapter();
        } else {
            // A missing or empty page ends paging. Only on page 0 does it also zero the tab title
            // and show the empty view, so reaching the end of a longer list keeps its rows.
            isEnd = true;
            if (mPage == 0) {
                if (index == 0) {
                    if (!isSea) {
                        mIntEve = 0;
                    }else {
                        mIntEve = 2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve,"已保存 (0)"));
                } else {
                    if (!isSea) {
                        mIntEve = 1;
                    }else {
                        mIntEve = 2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve,"已审核 (0)"));
                }
                mBaseLoadService.showCallback(EmptyCallback.class);
                showToast("没有数据哦");
            }
        }
    }

    /**
     * The adapter and scroll listener are created once over wareList, and later calls only notify
     * the adapter. The item click and pull-to-refresh listeners are set again on every call,
     * replacing the earlier ones.
     */
    private void onAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<TransferWareBean>(mActivity, R.layout.item_transfer_ware, wareList) {
                @Override
                protected void convert(final ViewHolder viewHolder, TransferWareBean item, int position) {
                    TextView textNum = (TextView) viewHolder.getView(R.id.transfer_text_num);
                    viewHolder.setText(R.id.transfer_text_title, item.getVoucherCode());
                    // Saved vouchers show creation time and maker, and audited ones show audit
                    // time and auditor.
                    if (index == 0) {
                        viewHolder.setText(R.id.transfer_text_time, "开单时间：" + TimeUtils.onStringToDate2(item.getOccurTime()));
                        viewHolder.setText(R.id.transfer_text_name, "制单人：" + item.getOperator());
                    } else {
                        viewHolder.setText(R.id.transfer_text_time, "审核时间：" + TimeUtils.onStringToDate2(item.getAuditTime()));
                        viewHolder.setText(R.id.transfer_text_name, "审核人：" + item.getAuditor());
                    }

                    //设置TextView固定参数
                    SpannableString spanString1 = new SpannableString("调出总数：" + item.getQuantity());
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
                    // Colouring starts at index 5, the length of the label 调出总数：, so only the
                    // quantity turns red.
                    spanString1.setSpan(span1, 5, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textNum.setText(spanString1);
                }
            };
            listView.setAdapter(adapter);

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Fetches the next page once the visible rows come within 3 of the end, paging
                    // has not ended, the list holds at least mPage*10 rows and no request is
                    // pending. Example: after page 0 returns 10 rows, size 10 >= 0 requests page
                    // 1; after 10 more, size 20 >= 10 requests page 2.
                    if (visibleItemCount + firstVisibleItem >= totalItemCount - 3) {
                        if (!isEnd && wareList.size() >= (mPage * 10) && !isHttp) {
                            isHttp = true;
                            mPage += 1;

                            onObjData();
                        }
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(mActivity, TransferWareDetaActivity.class);
                // Hands the whole voucher bean to the detail screen.
                intent.putExtra("wareBean", (Serializable) wareList.get(position));
                startActivity(intent);
            }
        });

        //设置刷新时动画的颜色，可以设置4个
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a request is in flight only stops the spinner.
                if (isHttp) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                isHttp = true;
                mPage = 0;
                isEnd = false;
                onObjData();
            }
        });
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String message) {
        // Clears the in-flight flag so scrolling or pulling can try again.
        isHttp = false;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        dismissProgressDialog();
        // Failure on the first page shows the empty view; on a later page, mPage steps back so the
        // next scroll asks for the same page again.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else {
            mPage -= 1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataRefer(EventRefreshBean ferBean) {
        evFerBean = new EventRefreshBean(false);
        evFerBean.setRe(ferBean.isRe());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag so each event causes one reload from page 0.
        if (evFerBean != null && evFerBean.isRe()) {
            evFerBean.setRe(false);
            //重新加载数据
            mPage = 0;
            isHttp = true;
            isEnd = false;

            showProgressDialog();
            onObjData();

            mBaseLoadService.showSuccess();
        }
    }
}
