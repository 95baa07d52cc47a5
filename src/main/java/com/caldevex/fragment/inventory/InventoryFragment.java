/*
 * Shows a paged list of stock-count vouchers, either not yet audited or audited, optionally
 * narrowed by a search filter, fetched ten rows at a time through CQDHelper with request code
 * 70321. initViews reads the tab index and optional filter from the arguments and sends page 0
 * through onObjData; the reply arrives in onSuccess(int, Object), which replaces or appends rows,
 * posts the tab title with the total count over EventBus and binds the adapter. mPage, isHttp and
 * isEnd are shared by scroll paging, pull-to-refresh, error handling and onResume. An
 * EventRefreshBean received while the fragment is away makes onResume reload from page 0.
 */
package com.caldevex.fragment.inventory;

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
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.activity.model.InventoryDetaActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoryBean;
import com.caldevex.bean.eventbean.EventRefreshBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqSeaOrder;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InventoryFragment extends BaseAdapterFragment implements BaseCallback {
    private SwipeRefreshLayout refreshLayout;
    private CQDHelper helper;
    private JSONObject reqObj;
    private ReqBaseBean reqBean;
    /**
     * When a search filter is given, initViews replaces this with seaOrder.getAudited(). It also
     * decides which labels convert shows and which tab title onSuccess posts.
     */
    private int index; //已审核与未审核0未审核，1已审核
    private ReqSeaOrder seaOrder;//订单收缩需要传递的参数
    private boolean isSea; //是否从订单收缩过来

    /**
     * Zero-based page sent as "Page". Scrolling increments it; refresh, reload and resume reset it
     * to 0; a failed later page steps it back.
     */
    private int mPage = 0;
    /**
     * Tab slot carried by EventTabName: 0 for the first tab, 1 for the audited tab, and 2 whenever
     * the list comes from a search, whatever the audit state.
     */
    private int mIntEve;
    private ListView listView;
    private BaseListBean mListBean;
    private List<InventoryBean> inventList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Set once a page comes back with no rows, which stops scroll paging until a reset to page 0
     * clears it.
     */
    private boolean isEnd = false;
    /**
     * True while a request is flagged in flight; scroll paging and pull-to-refresh both check it
     * before sending.
     */
    private boolean isHttp = false;
    /**
     * Becomes true after the first successful reply, so initData shows the progress dialog only
     * before any data has arrived.
     */
    private boolean isBack = false;
    /**
     * Holds the latest refresh request from EventBus until onResume consumes it.
     */
    private EventRefreshBean evFerBean = null;

    /**
     * The keys "type" and "seaOrder" must match the ones initViews reads back. reqSeaOrder may be
     * null for the plain tabs.
     */
    public static InventoryFragment newInstance(int index, ReqSeaOrder reqSeaOrder) {
        InventoryFragment tabFragment = new InventoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        bundle.putSerializable("seaOrder", reqSeaOrder);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_transfer_ware;
    }

    @Override
    public void initViews() {
        // Registered before anything else so getDataRefer can receive events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.transfer_swipe);
        helper = new CQDHelper(mActivity, this);
        // Needs arguments set the way newInstance sets them; without them getArguments() is null
        // and this line throws.
        index = getArguments().getInt("type");
        seaOrder = (ReqSeaOrder) getArguments().getSerializable("seaOrder");

        listView = (ListView) findView(R.id.transfer_listview);
        // A non-null filter puts the fragment in search mode, which changes the request fields and
        // the posted tab slot.
        if (seaOrder != null) {
            isSea = true;
            index = seaOrder.getAudited();
        }
        // Page 0 is requested right away, and the content layout is shown before the reply
        // arrives.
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

    //网络请求数据
    private void onObjData() {
        // The request object is rebuilt on every call, so it always reflects the current filter,
        // index and mPage.
        reqObj = new JSONObject();
        reqObj.put("Code", 70321); //功能号
        if (seaOrder != null) {
            reqObj.put("BeginTime", seaOrder.getBeginTime()); //开始时间
            reqObj.put("EndTime", seaOrder.getEndTime());//结束时间
            reqObj.put("Audited", seaOrder.getAudited());//0未审核 ，1已审核
            reqObj.put("Operator", seaOrder.getSales());//盘点人
            reqObj.put("VoucherCode", seaOrder.getVoucherCode());//单据号
        } else {
            reqObj.put("Audited", index); //0未审核, 1已审核
        }
        // Callers must set mPage before calling, because its value at this moment is the page
        // requested.
        reqObj.put("Page", mPage); //当前页面
        reqObj.put("CountPerPage",10);//每页的条目数
        reqBean = new ReqBaseBean<>(reqObj);
        // The reply goes to onSuccess(int, Object) or onError; the type code passed to them is not
        // checked.
        helper.onDoService(70321, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void processClick(View v) {
    }

    @Override
    protected void onNetReload(View v) {
        // Resets paging like pull-to-refresh does, but does not set isHttp, so a scroll during
        // this reload can also request page 1.
        showProgressDialog();
        mPage = 0;
        isEnd = false;
        onObjData();
    }

    //访问网络成功
    @Override
    public void onSuccess(int typeCode, Object object) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        mBaseLoadService.showSuccess();
        isHttp = false;
        isBack = true;
        dismissProgressDialog();
        // The reply is cast to String, so it must be the raw JSON text.
        mListBean = JSON.parseObject((String) object, BaseListBean.class);
        // A null or empty voucher group means the requested page is past the end.
        if (mListBean.getMessage().getMobileVerificationVouchersGroup() != null && !mListBean.getMessage().getMobileVerificationVouchersGroup().isEmpty()) {
            // Page 0 replaces the list and updates the tab title. For example, index 0 outside
            // search with a total of 25 posts slot 0 with the title "已保存 (25)".
            if (mPage == 0) {
                mBaseLoadService.showSuccess();
                if (index == 0) {
                    if (!isSea) {
                        mIntEve = 0;
                    } else {
                        mIntEve = 2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve, "已保存 (" + mListBean.getMessage().getTotalCount() + ")"));
                } else {
                    if (!isSea) {
                        mIntEve = 1;
                    } else {
                        mIntEve = 2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve, "已审核 (" + mListBean.getMessage().getTotalCount() + ")"));
                }
                // Clearing happens only for page 0; every later page is appended below the rows
                // already shown.
                inventList.clear();
            }
            inventList.addAll(mListBean.getMessage().getMobileVerificationVouchersGroup());
            onAdapter();
        } else {
            // On a later page the rows already shown stay and only further paging stops.
            isEnd = true;
            // An empty first page clears the list, shows the empty view and a toast, and posts the
            // title with a count of 0.
            if (mPage == 0) {
                inventList.clear();
                onAdapter();
                mBaseLoadService.showCallback(EmptyCallback.class);
                showToast("没有数据哦");
                if (index == 0) {
                    if (!isSea) {
                        mIntEve = 0;
                    } else {
                        mIntEve = 2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve, "已保存 (" + 0 + ")"));
                } else {
                    if (!isSea) {
                        mIntEve = 1;
                    } else {
                        mIntEve = 2;
                    }
                    EventBus.getDefault().post(new EventTabName(mIntEve, "已审核 (" + 0 + ")"));
                }
            }
        }
    }


    //适配器
    private void onAdapter() {
        // The adapter and scroll listener are created once. Later calls only refresh the adapter
        // after inventList has changed in place.
        if (adapter == null) {
            adapter = new CommonAdapter<InventoryBean>(mActivity, R.layout.item_inventory_list, inventList) {
                @Override
                protected void convert(ViewHolder holder, InventoryBean item, int position) {
                    holder.setText(R.id.item_inventory_ware, "盘点仓库: " + item.getRepository());
                    holder.setText(R.id.item_inventory_code, item.getVoucherCode());
                    // index is read at bind time, so saved rows show the counter and count date,
                    // and audited rows show the auditor and audit date.
                    if (index == 0) {
                        holder.setText(R.id.item_inventory_name, "盘点人: " + item.getSales());
                        holder.setText(R.id.item_inventory_time, "盘点日期: " + TimeUtils.onStringToDate2(item.getOccurTime()));
                    } else {
                        holder.setText(R.id.item_inventory_name, "审核人: " + item.getAuditor());
                        holder.setText(R.id.item_inventory_time, "审核日期: " + TimeUtils.onStringToDate2(item.getAuditTime()));
                    }
                    TextView textMoney = holder.getView(R.id.item_inventory_money);
                    TextView textNum = holder.getView(R.id.item_inventory_num);
                    // getDiffAmt must be numeric text; Float.parseFloat throws on null or
                    // non-numeric values.
                    SpannableString spanString1 = new SpannableString("差异金额：" + JsonUtils.getPrice(Float.parseFloat(item.getDiffAmt())));
                    SpannableString spanString2 = new SpannableString("差异数量：" + item.getDiffQty());
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
                    // Offset 5 skips the five-character label, which is the same length in both
                    // strings, so only the value is coloured red.
                    spanString1.setSpan(span1, 5, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString2.setSpan(span1, 5, spanString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textMoney.setText(spanString1);
                    textNum.setText(spanString2);
                }
            };
            listView.setAdapter(adapter);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // The next page loads near the bottom. For example, with 25 rows in pages of
                    // 10, 10 and 5, mPage is 2 and 25 >= 20, so page 3 is requested; it comes back
                    // empty and sets isEnd.
                    if (visibleItemCount + firstVisibleItem >= totalItemCount - 3 && !isEnd && inventList.size() >= mPage * 10 && !isHttp) {
                        // The flag is set before sending, so further scroll callbacks during the
                        // request do nothing; onSuccess or onError clears it.
                        isHttp = true;
                        mPage++;
                        onObjData();
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        // Re-attached on every call; the position indexes inventList directly, and the row is
        // passed to InventoryDetaActivity as a Serializable extra.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, InventoryDetaActivity.class);
                intent.putExtra("inventBean", (Serializable) inventList.get(position));
                startActivity(intent);
            }
        });

        // The colours and refresh listener are also re-applied on every successful page.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 0. The isHttp flag is set here, so
                // scrolling at the same time cannot start a page load. A refresh while a page
                // load is in flight is dropped.
                if (isHttp) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                mPage = 0;
                isHttp = true;
                isEnd = false;
                onObjData();
            }
        });
    }

    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    //访问网络失败
    @Override
    public void onError(int typeCode, String errorMessage) {
        // Stops the pull-to-refresh spinner and clears the in-flight flag, so paging and refresh
        // work again after a failure.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        isHttp = false;
        dismissProgressDialog();
        // Only a failed first page switches to the empty view. A failure on a later page keeps the
        // rows already loaded, and mPage is stepped back so the page is requested again.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else {
            mPage--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataRefer(EventRefreshBean ferBean) {
        // Only the flag is kept, in a fresh object, and the reload is left to onResume, so events
        // that arrive while the fragment is in the background are acted on once it returns.
        evFerBean = new EventRefreshBean(false);
        evFerBean.setRe(ferBean.isRe());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the stored flag so each refresh event causes a single reload. It sets isHttp
        // without checking it first, so this reload can overlap a request already running.
        if (evFerBean != null && evFerBean.isRe()) {
            evFerBean.setRe(false);
            mPage = 0;
            isHttp = true;
            isEnd = false;
            showProgressDialog();
            onObjData();
            mBaseLoadService.showSuccess();
        }
    }
}
