/*
 * Shows a paged list of off-shelf part inventory groups. It fetches them through the helper with
 * service code 70303, either for one part's filter fields or for all parts. initViews reads the
 * optional filter bean and sends the first request. The helper answers through onSuccess or
 * onError, which update the page counter, the in-flight and end-of-data flags, and the list the
 * adapter reads. The adapter, its bottom-of-list scroll loader and the pull-to-refresh listener
 * are built once, on the first non-empty response; later responses only append rows and notify.
 */
package com.caldevex.fragment.commodity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqPartBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownShelGoodsListFragment  extends BaseAdapterFragment implements BaseCallback {

    private SwipeRefreshLayout refreshLayout;
    /**
     * Zero-based page index sent as Page; only a refresh sets it back to 0, and onError steps it
     * back after a failed later page.
     */
    private int mPage =0;
    private RecyclerView recyclerView;
    private CommonAdapter adapter;
    private ReqPartBean partBean;
    private String strReq;
    private ReqBaseBean reqBean;
    private JSONObject reqObj;
    /**
     * The one list instance the adapter is bound to; it is cleared on page 0 and appended to
     * afterwards, so it must not be replaced by a new list.
     */
    private List<InventoriesGroupBean> groupList = new ArrayList<>();
    private BaseListBean listBean;
    /**
     * Set when a response has no group list; it blocks scroll loading until a refresh clears it.
     */
    private boolean isEnd = false;
    /**
     * True while a request is in flight, so the scroll listener does not fire a second request for
     * the same page.
     */
    private boolean isReq = false;
    /**
     * True when a filter bean was passed. It stops the tab-title post.
     */
    private boolean isSum =false;
    /**
     * Becomes true after the first response, so initData shows the progress dialog only before any
     * answer has arrived.
     */
    private boolean isBack = false;
    private CQDHelper helper;
    private Bundle bundle;

    public static DownShelGoodsListFragment newInstance(ReqPartBean reqBean){
        DownShelGoodsListFragment tabFragment = new DownShelGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("partBean", reqBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_detailed_stock;
    }

    @Override
    public void initViews() {
        // newInstance stores the bean under partBean; a null bean selects the unfiltered request.
        partBean = (ReqPartBean) getArguments().getSerializable("partBean");
        refreshLayout = (SwipeRefreshLayout) findView(R.id.detailed_swipe);
        recyclerView = (RecyclerView) findView(R.id.stock_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration( new DividerItemDecoration(mActivity, 1));
        // The helper gets this fragment as its callback, so the onSuccess and onError methods
        // below receive the replies to onDoService.
        helper = new CQDHelper(mActivity,this);
        if (partBean!=null) {
            isSum = true;
        }
        mBaseLoadService.showSuccess();
        // The first page request goes out here, with mPage still 0.
        onReqObjData();
    }

    private void onReqObjData(){
        if (partBean!=null) {

            // Filtered request: the part's code, name, origin, brand, vehicle model, location and
            // repository are copied from the bean.
            reqObj = new JSONObject();
            reqObj.put("Code", 70303);
            reqObj.put("ComponentCode", partBean.getComponentCode());
            reqObj.put("ComponentName", partBean.getComponentName());
            reqObj.put("Origin", partBean.getOrigin());
            reqObj.put("Brand", partBean.getBrand());
            reqObj.put("VehicleMode", partBean.getVehicleMode());
            reqObj.put("Location", partBean.getLocation());
            reqObj.put("Repository", partBean.getRepository());

        }else{
            // Unfiltered request: Flag 0 and an empty ComponentCode take the place of the part
            // fields.
            reqObj = new JSONObject();
            reqObj.put("Code", 70303);
            reqObj.put("Flag",0);
            reqObj.put("ComponentCode", "");
        }
        // Both branches page with the current mPage and a fixed page size of 10, the size the
        // scroll check assumes.
        reqObj.put("Page",mPage);
        reqObj.put("CountPerPage",10);
        reqBean = new ReqBaseBean(reqObj);
        // The request object is wrapped in ReqBaseBean and serialized with fastjson before the
        // helper sends it under the same code 70303.
        helper.onDoService(70303, JSON.toJSON(reqBean).toString());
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

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object object) {
        // Clearing isReq first lets the next bottom-of-list scroll request again.
        isReq = false;
        isBack = true;
        dismissProgressDialog();
        listBean = JSON.parseObject((String) object,BaseListBean.class);
        // The first page resets the list, with or without a filter.
        if (mPage==0){
            groupList.clear();
            if (!isSum){
                // Tab index 2 gets a title carrying the server's total count.
                EventBus.getDefault().post(new EventTabName(2,"已下架 ("+ listBean.getMessage().getTotalCount()+")"));
            }
        }
        if (listBean.getMessage().getMobileInventoriesGroup()!=null){
            // Stops the pull-to-refresh spinner once the refreshed page has arrived.
            if (refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            groupList.addAll(listBean.getMessage().getMobileInventoriesGroup());
            // The first call builds the adapter and listeners; later calls just notify it of the
            // appended rows.
            onAdapter();
        }else{
            // A null group list means no more pages; a refresh resets this.
            isEnd = true;
            if (mPage==0){
                // On page 0 this means there are no parts at all, so a toast and the empty view
                // are shown.
                showToast("没有配件信息");
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
        }
    }

    private void onAdapter(){
        // Everything in this branch runs once, so the scroll and refresh listeners are attached
        // only once.
        if (adapter ==null) {
            adapter = new CommonAdapter<InventoriesGroupBean>(mActivity, R.layout.item_not_shel_list, groupList) {

                @Override
                protected void convert(ViewHolder viewHolder, final InventoriesGroupBean item, int position) {
                    TextView textCost = viewHolder.getView(R.id.item_cqd_part_text_money);
                    viewHolder.setText(R.id.item_cqd_part_text_name, item.getComponentCode() + item.getComponentName());
                    viewHolder.setText(R.id.item_cqd_part_text_model, item.getRepository() + "   " + item.getLocation() + "    " + item.getVehicleBrand() + "    " + item.getOrigin() + "    " + item.getVehicleMode());
                    SpannableString spanString = new SpannableString("成本总额: ¥ " + JsonUtils.getPrice(item.getSellPrice()));
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    // The span starts at index 5, after the label and its colon, so the currency
                    // sign and price are red while the label keeps the default colour.
                    spanString.setSpan(span, 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textCost.setText(spanString);
                    viewHolder.setText(R.id.item_cqd_part_text_actual_inventory, "实际库存:  " + item.getQuantity());
                    viewHolder.setText(R.id.item_cqd_part_text_dynamic_inventory, "动态库存:  " + item.getDynamicQty());
                    LinearLayout linItem = viewHolder.getView(R.id.item_cqd_part_item);
                    linItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mActivity, ShowFragmentActivity.class);
                            // The clicked row's bean goes to ShowFragmentActivity as detaBean,
                            // with goType 0.
                            intent.putExtra("detaBean", item);
                            intent.putExtra("goType", 0);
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
                    // Only downward scrolls can trigger loading.
                    if (dy > 0) {
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        // Example: 5 visible rows starting at position 15 give 20, which reaches a
                        // total of 20, so the last row is on screen.
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                        // Reached the bottom: load the next page of 10 items
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Example: page 0 gave 10 rows and mPage is 0, so 10 >= 0 passes and
                            // page 1 is asked for; if page 1 gave only 4 rows, 14 >= 10 still
                            // passes and page 2 is asked for.
                            if (!isEnd && groupList.size() >= (mPage * 10) && !isReq) {
                                isReq = true;
                                // mPage is raised before the request and is rolled back on
                                // error, so a failed page is asked for again on the next scroll.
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
                    // Refresh restarts at page 0, whose reply clears the list; isReq is set so
                    // scrolling cannot start another request meanwhile, and isEnd is cleared so
                    // paging can resume.
                    mPage = 0;
                    isReq = true;
                    isEnd = false;
                    onReqObjData();
                }
            });
        }else{
            // groupList is the adapter's own list, so a notify is enough to show the appended
            // rows.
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
    public void onError(int errCode, String errorStr) {
        isReq = false;
        dismissProgressDialog();
        // A failure on page 0, including a failed refresh, shows the empty view; on later pages
        // the rows already loaded stay.
        if (mPage==0){
            mBaseLoadService.showCallback(EmptyCallback.class);
        }else{
            mPage = mPage - 1;
        }
    }

}
