/*
 * Shows a paged, filterable list of logistics companies in a RecyclerView and opens a detail
 * screen for the row tapped. onObjData builds a code-70033 request from the filter bean and the
 * current page and sends it through CQDHelper, which answers through the BaseCallback methods
 * onSuccess(int, Object) or onError. Replies are appended to mList and bound by an adapter built
 * once in onAdapter. mPage and isReq are shared by the scroll listener, pull-to-refresh,
 * onNetReload, the EventBus tab-switch handler and the error path, and decide which page goes out
 * next and whether a failure rolls it back.
 */
package com.caldevex.fragment.logistics;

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
import com.caldevex.activity.model.LogisticsDetaActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.SwitchTabBean;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.LogisticsListBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqSeaCustBean;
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

public class LogisticsListFragment extends BaseAdapterFragment implements BaseCallback {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private Intent intent;
    /**
     * Rows from every page loaded so far; the adapter binds this same list, so clearing or
     * appending here is what the list shows after notifyDataSetChanged.
     */
    private List<LogisticsListBean> mList = new ArrayList<>();
    private BaseListBean listBean;
    private CommonAdapter adapter;
    /**
     * Zero-based page index sent as "Page"; 0 means a fresh load that replaces mList instead of
     * appending to it.
     */
    private int mPage = 0;
    private boolean isEnd = false;
    /**
     * Set while a refresh or next-page request is in flight so scrolling cannot send another;
     * cleared in both onSuccess and onError.
     */
    private boolean isReq = false;
    /**
     * Tab position taken from the "type" argument, echoed back in the EventTabName that labels the
     * tab.
     */
    private int index;
    private ReqSeaCustBean custBean;
    private CQDHelper helper;
    private ReqBaseBean reqBean;
    private JSONObject reqObj;

    /**
     * Passes the tab position and the filter bean through the argument Bundle, where initViews
     * reads them back under the same keys.
     */
    public static LogisticsListFragment newInstance(int type, ReqSeaCustBean custBean) {
        LogisticsListFragment tabFragment = new LogisticsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("custBean", custBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_customer_list;
    }

    @Override
    public void initViews() {
        // Registration here is matched by the unregister in onDestroy; onSwitchTab only receives
        // events between the two.
        EventBus.getDefault().register(this);
        index = getArguments().getInt("type");
        custBean = (ReqSeaCustBean) getArguments().getSerializable("custBean");
        helper = new CQDHelper(mActivity, this);
        refreshLayout = findView(R.id.customer_list_swipe);
        recyclerView = findView(R.id.customer_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        // Only a supplied filter triggers a load here; otherwise an empty filter bean is created
        // so onObjData can read its getters without a null bean.
        if (custBean != null) {
            initData();
        } else {
            custBean = new ReqSeaCustBean();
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

    /**
     * Every request asks for 10 rows per page, the same page size the scroll listener's size check
     * multiplies by.
     */
    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70033);
        reqObj.put("Page", mPage);

        reqObj.put("Status", custBean.getStatus());
        reqObj.put("Logistic", custBean.getStrName());
        reqObj.put("Province", custBean.getStrPro());
        reqObj.put("City", custBean.getStrCity());
        reqObj.put("County", custBean.getStrArea());

        reqObj.put("CountPerPage", 10);
        reqBean = new ReqBaseBean(reqObj);
        // A pull-to-refresh already shows its spinner, so the progress dialog is only added for a
        // page-0 load that has none; later pages load without a dialog.
        if (mPage == 0 && !refreshLayout.isRefreshing()) {
            showProgressDialog();
        }
        helper.onDoService(70033, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        showProgressDialog();
        mPage = 0;
        isEnd = false;
        isReq = true;
        onObjData();
    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        isReq = false;
        dismissProgressDialog();
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        // Only a non-empty group changes the list; an empty first page switches to the empty view,
        // while an empty later page leaves the rows as they are.
        listBean = JSON.parseObject((String) string, BaseListBean.class);
        if (listBean.getMessage().getMobileLogisticsListGroup() != null
                && !listBean.getMessage().getMobileLogisticsListGroup().isEmpty()) {
            if (mPage == 0) {
                mList.clear();
                mBaseLoadService.showSuccess();
                // The tab title carries the server's total, not the rows loaded: a total of 37
                // gives the label with "(37)" even though only 10 rows are shown.
                EventBus.getDefault().post(new EventTabName(index, "物流公司(" + listBean.getMessage().getTotalCount() + ")"));
            }
            mList.addAll(listBean.getMessage().getMobileLogisticsListGroup());
            onAdapter();
        } else {
            if (mPage == 0) {
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
        }
    }

    private void onAdapter() {
        // The scroll and refresh listeners are attached in this branch only, so they are
        // registered once, when the first non-empty page arrives; later pages just notify the
        // adapter.
        if (adapter == null) {
            adapter = new CommonAdapter<LogisticsListBean>(mActivity, R.layout.item_customer_supplier, mList) {
                @Override
                protected void convert(ViewHolder holder, final LogisticsListBean item, int position) {
                    holder.setText(R.id.item_cust_supp_name, item.getLogistic());
                    holder.setText(R.id.item_cust_supp_credit_line, "联系人 " + item.getContractor());
                    // Status 0 selects one label and any other value the other.
                    if (item.getStatus() == 0) {
                        holder.setText(R.id.item_cust_supp_type, "禁用");
                    } else {
                        holder.setText(R.id.item_cust_supp_type, "启用");
                    }
                    // When a mobile number exists it fills the first phone field and the landline
                    // the second; otherwise the landline moves up into the first field and the
                    // second is blanked.
                    if (!item.getMobile().equals("")) {
                        holder.setText(R.id.item_cust_supp_phone, item.getMobile());
                        holder.setText(R.id.item_cust_supp_tele, item.getTelephone());
                    } else {
                        holder.setText(R.id.item_cust_supp_phone, item.getTelephone());
                        holder.setText(R.id.item_cust_supp_tele, "");
                    }
                    holder.setText(R.id.item_cust_supp_address, "地址: "+item.getProvince()+item.getCity()+item.getCounty()+item.getAddress());
                    LinearLayout mLin = holder.getView(R.id.item_customer_lin);
                    mLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intent = new Intent(mActivity, LogisticsDetaActivity.class);
                            // The bound row object itself is handed to the detail screen as an
                            // extra.
                            intent.putExtra("mLogisBean",item);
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
                    // Only downward scrolls (dy > 0) can trigger paging; upward scrolls and layout
                    // passes with dy of 0 are ignored.
                    if (dy > 0) {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        // Load the next page once the list is scrolled to its end
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && !isEnd) {
                            // Traced: after page 0 returns 10 rows, mPage is 0 and 10 >= 0, so
                            // page 1 is requested; after page 1 returns 10 more, 20 >= 10 and page
                            // 2 follows.
                            if ((mList.size() >= mPage * 10)) {
                                if (!isReq) {
                                    isReq = true;
                                    // mPage is advanced before the request goes out, which is why
                                    // onError steps it back when a scroll-triggered page fails.
                                    mPage++;
                                    onObjData();
                                }
                            }
                        }
                    }
                }
            });
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resetting to page 0 makes the reply clear mList rather than append, and
                    // isReq blocks scroll paging until it returns.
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(int errCode, String string) {
        // The spinner and dialog are dismissed whichever of them the request started, before the
        // server's message is shown as a toast.
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        dismissProgressDialog();
        showToast(string);
        // A failed first page shows the empty view. A failed later page keeps the rows already
        // shown; one the scroll listener asked for (isReq still set) steps mPage back. A tab
        // re-show (initData) sends no isReq.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else if (isReq) {
            mPage--;
        }
        isReq = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTab(SwitchTabBean switchTabBean) {
        switch (switchTabBean.getClassName()) {
            case "Logistics":
                JsonLogUtils.e("客户列表页收到通知 ");
                // setRefreshing is posted to the layout's message queue rather than called
                // directly, so the spinner is set once the view can handle it; the reload below
                // starts immediately from page 0.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                // Same reset as pull-to-refresh: the reply replaces the list, and isReq keeps
                // scrolling from requesting a page meanwhile.
                mPage = 0;
                isEnd = false;
                isReq = true;
                onObjData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
