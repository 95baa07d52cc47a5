/*
 * Shows a paged stock summary list fetched from service code 70301 through CQDHelper, ten rows per
 * page. initViews builds the request either from fragment arguments (a filtered search) or from
 * empty defaults, and results arrive in onSuccess, which resets the list on page 0, posts the tab
 * title with the total count over EventBus, appends rows and builds or refreshes the adapter.
 * Scrolling to the bottom raises mPage and requests the next page, while pull-to-refresh and
 * reload go back to page 0. The shared isReq, isEnd and mPage fields keep one paging request
 * pending at a time and stop paging after an empty page; tapping a row opens ShowTabActivity with
 * that row's identifiers.
 */
package com.caldevex.fragment.stock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.SumInventoriesBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqBaseBean;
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
 * 功能描述：库存汇总
 */

public class SummaryStockFragment extends BaseAdapterFragment implements BaseCallback {
    private SwipeRefreshLayout refreshLayout;
    /**
     * Zero-based page index sent as Page; raised before a next-page request and lowered again in
     * onError when that page fails.
     */
    private int mPage = 0;
    private RecyclerView recyclerView;
    private CommonAdapter adapter;
    private List<SumInventoriesBean> summList = new ArrayList<>();
    private CQDHelper helper;
    /**
     * isReq is true while a paging or refresh request is pending, isEnd once a response carried no
     * group list, isBack after the first success, and isSea when arguments were supplied, which
     * switches the tab event index from 1 to 2.
     */
    private boolean isEnd = false, isReq = false, isBack = false,isSea=false;
    private BaseListBean listBean;
    private ReqBaseBean reqBean;
    private JSONObject reqObj;
    private Bundle bundle;
    private Intent intent;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_detailed_stock;
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.detailed_swipe);
        recyclerView = (RecyclerView) findView(R.id.stock_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        helper = new CQDHelper(mActivity, this);
        bundle = getArguments();
        // Arguments mean a filtered call, so the dialog shows at once and isSea routes the tab
        // title events to index 2.
        if (bundle != null) {
            showProgressDialog();
            isSea=true;
        }
        // The first request always goes out for page 0, since mPage starts at 0.
        onReqObjData();
        mBaseLoadService.showSuccess();
    }

    /**
     * Rebuilds the whole request from the current bundle and mPage on every call, so first load,
     * refresh, reload and paging differ only in Page. With arguments, Flag and the five text
     * filters come from them; without, Flag is 0 and ComponentCode is empty.
     */
    private void onReqObjData() {
        reqObj = new JSONObject();
        if (bundle != null) {
            reqObj.put("Code", 70301);
            reqObj.put("Flag", bundle.getInt("Flag"));
            reqObj.put("ComponentCode", bundle.getString("ComponentCode"));
            reqObj.put("ComponentName", bundle.getString("ComponentName"));
            reqObj.put("Origin", bundle.getString("Origin"));
            reqObj.put("Brand", bundle.getString("Brand"));
            reqObj.put("VehicleMode", bundle.getString("VehicleMode"));
        } else {
            reqObj.put("Code", 70301);
            reqObj.put("Flag", 0);
            reqObj.put("ComponentCode", "");
        }

        // The page size of 10 must match the summList.size() >= mPage * 10 check in the scroll
        // listener.
        reqObj.put("Page", mPage);
        reqObj.put("CountPerPage", 10);
        reqBean = new ReqBaseBean(reqObj);
        JsonLogUtils.e("库存汇总  " + JSON.toJSON(reqBean).toString());
        // The reply comes back asynchronously to onSuccess(int, Object) or onError, since this
        // fragment is the helper's callback.
        helper.onDoService(70301, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // isBack is set by the first success, so returning to the fragment later does not show the
        // dialog again.
        if (!isBack) {
            showProgressDialog();
        }
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        // Reload starts over from page 0 and clears isEnd so paging can resume.
        mPage = 0;
        isReq = true;
        isEnd = false;
        onReqObjData();
        showProgressDialog();
        mBaseLoadService.showSuccess();
    }

    @Override
    public void onSuccess(int typeCode, Object response) {
        // Clearing isReq first lets the scroll listener ask for the next page once this one is
        // handled.
        isReq = false;
        isBack = true;
        dismissProgressDialog();
        listBean = JSON.parseObject((String) response, BaseListBean.class);
        // Page 0 means first load, refresh or reload: old rows are dropped before the new ones are
        // appended, and the tab title carries TotalCount, e.g. a count of 37 gives a title ending
        // in (37).
        if (mPage == 0) {
            summList.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            int intEvent = 1;
            if (isSea) {
                intEvent = 2;
            }
            EventBus.getDefault().post(new EventTabName(intEvent, "汇总 (" + listBean.getMessage().getTotalCount() + ")"));
        }
        // A null group list ends paging; on page 0 it also means no results, so the tab shows a
        // zero count and the empty callback is displayed, while on a later page it only stops
        // further requests.
        if (listBean.getMessage().getMobileSumInventoriesGroup() != null) {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            summList.addAll(listBean.getMessage().getMobileSumInventoriesGroup());
            onAdapter();
        } else {
            isEnd = true;
            if (mPage == 0) {
                showToast("没有配件信息");
                int intEvent = 1;
                if (isSea) {
                    intEvent = 2;
                }
                EventBus.getDefault().post(new EventTabName(intEvent, "汇总 (0)"));
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
        }

    }

    /**
     * The adapter, scroll listener and refresh listener are created only on the first call, so
     * each listener is attached once; later calls just redraw the shared summList.
     */
    private void onAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<SumInventoriesBean>(mActivity, R.layout.item_summlier, summList) {
                @Override
                protected void convert(ViewHolder viewHolder, SumInventoriesBean item, final int position) {
                    RelativeLayout relative = viewHolder.getView(R.id.summlier_relat);
                    viewHolder.setText(R.id.item_summlier_text_name, item.getComponentCode() + "  " + item.getComponentName());
                    viewHolder.setText(R.id.item_summlier_text_money, "成本总额：" + item.getAmount() + "元");
                    viewHolder.setText(R.id.item_summlier_text_model, item.getOrigin() + "   " + item.getBrand() + "   "
                            + item.getVehicleBrand());
                    TextView textQuan = viewHolder.getView(R.id.item_summlier_text_actual_inventory);
                    TextView textDict = viewHolder.getView(R.id.item_cqd_part_text_dynamic_inventory);

                    SpannableString spanString = new SpannableString("实际库存：" + item.getQuantity());
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    // The colour span starts at index 5, the length of the five-character label,
                    // so only the number is red; for a quantity of 12 the text has length 7 and
                    // characters 5 to 7 are coloured.
                    spanString.setSpan(span, 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textQuan.setText(spanString);
                    SpannableString spanString1 = new SpannableString("动态库存：" + item.getDynamicQty());
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
                    spanString1.setSpan(span1, 5, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textDict.setText(spanString1);

                    // The click reads summList at the bound position and opens the detail tab with
                    // Flag 1, the row's code, name, origin, brand and vehicle mode, and empty
                    // Location, Repository and Supplier.
                    relative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intent = new Intent(mActivity, ShowTabActivity.class);
                            intent.putExtra("intSelete", 0);
                            intent.putExtra("topTitle", "明细");
                            intent.putExtra("Flag", 1);
                            intent.putExtra("ComponentCode", summList.get(position).getComponentCode());
                            intent.putExtra("ComponentName", summList.get(position).getComponentName());
                            intent.putExtra("Origin", summList.get(position).getOrigin());
                            intent.putExtra("Brand", summList.get(position).getBrand());
                            intent.putExtra("VehicleMode", summList.get(position).getVehicleMode());
                            intent.putExtra("Location", "");
                            intent.putExtra("Repository", "");
                            intent.putExtra("Supplier", "");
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
                    // Only downward scrolls are checked; the last row is in view when the first
                    // visible position plus the visible child count reaches the item count, e.g. 3
                    // + 7 >= 10.
                    if (dy > 0) {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();//控件内部子条目总个数
                        int totalItemCount = mLinearLayoutManager.getItemCount();//总共加载的
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();//第一个可见条目的位置
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // A next page is requested only when data is not exhausted, the list
                            // holds at least mPage * 10 rows (e.g. 20 rows at mPage 2), and no
                            // request is pending; isReq is set before the call so further scroll
                            // events do not fire duplicates.
                            if (!isEnd && summList.size() >= mPage * 10 && !isReq) {
                                isReq = true;
                                mPage = mPage + 1;
                                onReqObjData();
                            }
                        }
                    }
                }
            });
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh returns to page 0 so onSuccess clears the list, and sets isReq to
                    // block paging until the reply arrives.
                    mPage = 0;
                    isEnd = false;
                    isReq = true;
                    onReqObjData();
                }
            });
        } else {
            // Rows were already appended to summList, which the adapter holds, so a redraw is
            // enough.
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
        // Clearing isReq lets a later scroll or refresh try again.
        isReq = false;
        dismissProgressDialog();
        // A failed first page shows the empty view; a failed later page steps mPage back so the
        // next bottom scroll asks for the same page again.
        if (mPage == 0)
            mBaseLoadService.showCallback(EmptyCallback.class);
        else
            mPage = mPage - 1;
    }
}
