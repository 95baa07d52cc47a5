/*
 * Shows a paged, sortable list of order summary rows for one period and status tab, fetched with
 * service code 70077 through CQDHelper, whose replies come back to onSuccess and onError here.
 * initViews reads the arguments and wires the views, initData makes the first request, and
 * onReqDate builds every request from shared state: reqTime, the period type, the sort field and
 * direction, mPage and the optional search bean. Replies are merged into mList by onAdapter, which
 * also installs the pull-to-refresh and scroll-to-end listeners that ask for more pages. Time
 * events over EventBus either reload at once or set isEvent, so the reload waits until the tab is
 * shown or onUpdateTime runs.
 */
package com.caldevex.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.caldevex.activity.order.OrderDetaActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.eventbean.EventSaleTabName;
import com.caldevex.bean.eventbean.EventTimeBean3;
import com.caldevex.bean.order.OrderSumBean;
import com.caldevex.bean.order.OrderSumListBean;
import com.caldevex.bean.order.SearchSaleBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqServiceBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSumFragment extends BaseAdapterFragment implements BaseCallback {

    /**
     * Rows of the latest reply only; they are replaced on each reply and then appended to mList.
     */
    private List<OrderSumListBean> mData = new ArrayList<>();
    /**
     * Rows gathered across pages. This is the adapter's backing list, so it is cleared and filled
     * in place and never reassigned.
     */
    private List<OrderSumListBean> mList = new ArrayList<>();
    private CommonAdapter adapter;
    private CQDHelper cqdHelper;
    private ReqServiceBean serviceBean = new ReqServiceBean();
    private ReqBaseBean reqBean;
    private JSONObject reqObj;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Zero-based page index sent as Page; each page holds up to 10 rows.
     */
    private int mPage = 0;
    /**
     * Index of the active sort column: 0 time, 1 code, 2 customer, 3 picker.
     */
    private int mTopPos = 0;
    private String reqType, reqSort = "time", reqTime;
    /**
     * type2 selects the period (0 Day through 4 Custom). type4 is sent as OrderStatus. type3 and
     * type4 together identify this tab when time events are matched.
     */
    private int type2, type3, type4;
    private LinearLayout linTime, linCode, linCustomer, linPicker;
    private TextView textTime, textCode, textCustomer, textPicker;
    private ImageView imgTime, imgCode, imgCustomer, imgPicker;
    /**
     * isEnd stops paging once a short page arrives. isReq blocks a second scroll request while one
     * is pending. isEvent marks a reload that waits until the tab is visible.
     */
    private boolean isEnd = false, isReq = false, isBack = false,
            isEvent = false;
    /**
     * True sends "asc", false sends "desc".
     */
    private boolean isTop = true;
    private int mPickStatus, mPos;
    /**
     * Last parsed reply. It stays null until the first success, which keeps time events from
     * setting isEvent before then.
     */
    private BaseBean baseBean;
    private SearchSaleBean saleBean;

    /**
     * The first int argument is stored under "type2", the second under "type3" and the third under
     * "type4", and initViews reads them back by those keys. A null saleBean gives plain period
     * requests; a non-null one turns every request into a search.
     */
    public static OrderSumFragment newInstance(int Type1, int type2, int type3, String str, SearchSaleBean saleBean) {
        OrderSumFragment tabFragment = new OrderSumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type2", Type1);
        bundle.putString("strTime", str);
        bundle.putInt("type3", type2);
        bundle.putInt("type4", type3);
        bundle.putSerializable("saleBean", saleBean);
        tabFragment.setArguments(bundle);
        Log.e("sssd","执行生成"+type3);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_order_urgent;
    }

    @Override
    public void initViews() {
        type2 = getArguments().getInt("type2");
        type3 = getArguments().getInt("type3");
        type4 = getArguments().getInt("type4");
        saleBean = (SearchSaleBean) getArguments().getSerializable("saleBean");
        reqTime = getArguments().getString("strTime");
        mBaseLoadService.showSuccess();
        // Pairs with the unregister call in onDestroy; onGetTime3 can run from this point on.
        EventBus.getDefault().register(this);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.order_swipe);
        recyclerView = (RecyclerView) findView(R.id.order_recycler);
        linTime = (LinearLayout) findView(R.id.order_delivery_list_lin_time);
        linCode = (LinearLayout) findView(R.id.order_delivery_list_lin_code);
        linCustomer = (LinearLayout) findView(R.id.order_delivery_list_lin_customer);
        linPicker = (LinearLayout) findView(R.id.order_delivery_list_lin_picker);
        // Only the time and code sort headers are shown for this list.
        linCustomer.setVisibility(View.GONE);
        linPicker.setVisibility(View.GONE);
        imgTime = (ImageView) findView(R.id.order_delivery_list_img_time);
        imgCode = (ImageView) findView(R.id.order_delivery_list_img_code);
        imgCustomer = (ImageView) findView(R.id.order_delivery_list_img_customer);
        imgPicker = (ImageView) findView(R.id.order_delivery_list_img_picker);
        textTime = (TextView) findView(R.id.order_delivery_list_text_time);
        textCode = (TextView) findView(R.id.order_delivery_list_text_code);
        textCustomer = (TextView) findView(R.id.order_delivery_list_text_customer);
        textPicker = (TextView) findView(R.id.order_delivery_list_text_picker);
        // Resets every header to the default colour with its arrow hidden. The time arrow is then
        // shown again to match the starting sort, which is "time" ascending.
        onChoiceType();
        imgTime.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        // Passing this fragment as the callback makes each request's result arrive in its
        // onSuccess or onError.
        cqdHelper = new CQDHelper(mActivity, this);
    }

    /**
     * Empties the shown list before a fresh page-0 load. Before the first reply there is no
     * adapter, so nothing is cleared.
     */
    private void onDateNoti() {
        if (adapter != null) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void onReqDate() {
        showProgressDialog();
        // A type2 outside 0 to 4 leaves reqType at its previous value, which is null on the first
        // request.
        switch (type2) {
            case 0:
                reqType = "Day";
                break;
            case 1:
                reqType = "Week";
                break;
            case 2:
                reqType = "Month";
                break;
            case 3:
                reqType = "Year";
                break;
            case 4:
                reqType = "Custom";
                break;
        }

        reqObj = new JSONObject();
        reqObj.put("Code", 70077);
        reqObj.put("OcurTime", reqTime);
        reqObj.put("Typeses", reqType);
        reqObj.put("OrderStatus", type4);
        reqObj.put("SortField", reqSort);
        reqObj.put("IsFind", 0);
        if (isTop) {
            reqObj.put("asc", "asc");
        } else {
            reqObj.put("asc", "desc");
        }
        // Page and CountPerPage go with the 10-row checks in onSuccess and in the scroll listener.
        reqObj.put("Page", mPage);
        reqObj.put("CountPerPage", 10);
        // With a search bean, IsFind becomes 1 and the bean's time and period replace reqTime and
        // reqType. Time events still change reqTime, but a search request does not send it.
        if (saleBean != null) {
            reqObj.put("IsFind", 1);
            reqObj.put("OcurTime", saleBean.getOcurTime());
            reqObj.put("Typeses", saleBean.getReqType());
            reqObj.put("Codes", saleBean.getCodes());
            reqObj.put("PurchaseNumber", saleBean.getPurchaseNumber());
            reqObj.put("SaleNumber", saleBean.getSaleNumber());
            reqObj.put("Adrress", saleBean.getAdrress());
            reqObj.put("Brand", saleBean.getBrand());
            reqObj.put("WareNumber", saleBean.getWareNumber());
        }

        reqBean = new ReqBaseBean(reqObj);
        Log.e("sssd", "请求汇总数据" + JSON.toJSON(reqBean).toString());
        // The same code 70077 is passed so that the reply reaches that case in onSuccess.
        cqdHelper.onDoService(70077, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initListener() {
        linTime.setOnClickListener(this);
        linCode.setOnClickListener(this);
        linCustomer.setOnClickListener(this);
        linPicker.setOnClickListener(this);
        textTime.setOnClickListener(this);
        textCode.setOnClickListener(this);
        textCustomer.setOnClickListener(this);
        textPicker.setOnClickListener(this);
        imgTime.setOnClickListener(this);
        imgCode.setOnClickListener(this);
        imgCustomer.setOnClickListener(this);
        imgPicker.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTime3(EventTimeBean3 timeBean) {
        // mPage is reset only when a reload starts, so the next scroll or deferred load starts
        // from the first page.
        // A time event only reloads this fragment when it carries the same period type and the
        // same type3/type4 pair. A matching period with a different tab only updates reqTime and
        // marks isEvent, so the reload is deferred until the tab becomes visible.
        if (timeBean.getIsReq() == 1 && timeBean.getType2() == type2) {
            reqTime = timeBean.getStrTime();
            if (timeBean.getType3() == type3 && timeBean.getType4() == type4) {
                mPage = 0;
                isEnd = false;
                onDateNoti();
                onReqDate();
            } else if (baseBean != null) {
                isEvent = true;
            }
        } else if (baseBean != null) {
            isEvent = true;
        }
    }

    @Override
    public void initData() {
        // The first load asks for page 0 sorted by time ascending.
        onReqDate();
    }

    /**
     * Highlights the chosen header and shows its arrow, with the up image for ascending and the
     * down image for descending.
     */
    private void onSetTextImg(TextView textView, ImageView imgView, boolean isTop) {
        textView.setTextColor(mActivity.getResources().getColor(R.color.mainColor));
        imgView.setVisibility(View.VISIBLE);
        if (isTop) {
            imgView.setImageResource(R.drawable.apply_top_img);
        } else {
            imgView.setImageResource(R.drawable.apply_dom_img);
        }
    }

    @Override
    protected void onNetReload(View v) {
        // Reloading after the network error view restarts from page 0 with the current sort and
        // time.
        mPage = 0;
        isEnd = false;
        onDateNoti();
        onReqDate();
    }

    private void onChoiceType() {
        textTime.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        textCode.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        textCustomer.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        textPicker.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
        imgTime.setVisibility(View.GONE);
        imgCode.setVisibility(View.GONE);
        imgCustomer.setVisibility(View.GONE);
        imgPicker.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        dismissProgressDialog();
        switch (typeCode) {
            case 70077:
                // Any deferred reload is cleared because this reply answers the latest request.
                isBack = true;
                isEvent = false;
                baseBean = JSON.parseObject((String) string, BaseBean.class);
                // The response's message field is parsed a second time as the summary payload. A
                // null message field leaves sumBean null for the null checks below.
                OrderSumBean sumBean = baseBean.getMessage() == null ? null : JSON.parseObject(baseBean.getMessage().toString(), OrderSumBean.class);
                // Tab counts are posted only for the first page. The event carries type2, type3
                // and type4 so its receivers can tell which tab it belongs to.
                if (mPage == 0 && sumBean != null) {
                    EventBus.getDefault().post(new EventSaleTabName(1, type2, type3, type4, "汇总 (" + sumBean.getSumCount() + ")|明细(" + sumBean.getSaleSumCount() + ")|待备货 (" + sumBean.getNoCount() + ")|备货中(" + sumBean.getIngCount() + ")|已备货(" + sumBean.getEdCount() + ")"));
                }
                if (sumBean != null && sumBean.getSaleGoodsGroupGroup() != null) {
                    mData.clear();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    mData.addAll(sumBean.getSaleGoodsGroupGroup());
                    // A short page means there is no more data. With 7 rows isEnd becomes true and
                    // scrolling stops asking; exactly 10 rows leaves paging open.
                    if (mData.size() < 10) {
                        isEnd = true;
                    }
                    onAdapter();
                } else {
                    // An empty later page leaves the rows already shown in place.
                    if (mPage == 0) {
                        mBaseLoadService.showCallback(EmptyCallback.class);
                    }
                }
                break;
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
        // The service's message is shown as a toast for every failure.
        dismissProgressDialog();
        showToast(string);
        // A failure on page 0 shows the empty view. A failed later page is stepped back and isReq
        // cleared, so scrolling can ask for it again.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else if (isReq) {
            isReq = false;
            mPage--;
        }
    }

    private void onAdapter() {
        // Clearing isReq here lets the scroll listener ask for the next page.
        mBaseLoadService.showSuccess();
        isReq = false;
        // On page 0 the new rows replace the list. This also covers reloads that did not call
        // onDateNoti, such as the deferred ones.
        if (mPage == 0) {
            mList.clear();
        }
        mList.addAll(mData);
        // The adapter is built on the first data and wraps mList, so later calls only notify it of
        // changes.
        if (adapter == null) {
            adapter = new CommonAdapter<OrderSumListBean>(mActivity, R.layout.item_order_sum, mList) {
                @Override
                protected void convert(ViewHolder holder, final OrderSumListBean item, int position) {
                    holder.setText(R.id.item_order_sum_text_code, "销售单号：" + item.getCodes());
                    holder.setText(R.id.item_order_sum_text_num, "商品/数量：" + item.getSaleCounts());
                    holder.setText(R.id.item_order_sumt_text_customer, "客户：" + item.getCustomer());
                    holder.setText(R.id.item_order_sum_text_address, "地址：" + item.getAdrress());
                    holder.setText(R.id.item_order_sum_text_Salesman, "业务员：" + item.getSales());
                    holder.setText(R.id.item_order_sum_text_time, "开单时间：" + item.getOcurTime());
                    // Tapping a row opens the detail screen with that row's sale code.
                    holder.setOnClickListener(R.id.item_order_sum_lin, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mActivity, OrderDetaActivity.class);
                            intent.putExtra("Codes", item.getCodes());
                            startActivity(intent);
                        }
                    });
                }

            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh restarts at page 0 and clears the list first.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                isEnd = false;
                onDateNoti();
                onReqDate();
            }
        });
        // Asks for the next page when a downward scroll reaches the end of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (dy > 0) {
                    int visibleItemCount = mLinearLayoutManager.getChildCount(); //当前RecyclerView显示出来的item的数量
                    int totalItemCount = mLinearLayoutManager.getItemCount(); //数据集中的item的总数量
                    int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition(); //当前滑动屏幕的第一个针对于数据集的position位置
                    // True once the last item is on screen. For example, 5 visible children from
                    // position 15 of 20 items gives 5 + 15 >= 20.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // The size check needs the list to hold at least mPage full pages. After
                        // pages 0 and 1 have loaded 20 rows, mPage 1 gives 20 >= 10 and page 2 is
                        // requested. isReq is set before mPage goes up so that onError can step it
                        // back.
                        if (!isEnd && mList.size() >= mPage * 10 && !isReq) {
                            isReq = true;
                            mPage++;
                            onReqDate();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void processClick(View v) {
        // A tap on a header's layout, text or arrow does the same thing. A new column is selected
        // in ascending order with its own sort key, and the active column flips direction. For
        // example, with time ascending, tapping time gives descending, and tapping code next gives
        // "number" ascending.
        switch (v.getId()) {
            case R.id.order_delivery_list_lin_time:
            case R.id.order_delivery_list_text_time:
            case R.id.order_delivery_list_img_time:
                onChoiceType();
                if (mTopPos != 0) {
                    isTop = true;
                    mTopPos = 0;
                    reqSort = "time";
                } else {
                    isTop = isTop ? false : true;
                }
                onSetTextImg(textTime, imgTime, isTop);
                // Any sort change reloads from page 0 with the list cleared.
                mPage = 0;
                isEnd = false;
                onDateNoti();
                onReqDate();
                //订单时间
                break;
            case R.id.order_delivery_list_lin_code:
            case R.id.order_delivery_list_text_code:
            case R.id.order_delivery_list_img_code:
                onChoiceType();
                if (mTopPos != 1) {
                    isTop = true;
                    mTopPos = 1;
                    reqSort = "number";
                } else {
                    isTop = isTop ? false : true;
                }
                onSetTextImg(textCode, imgCode, isTop);
                mPage = 0;
                isEnd = false;
                onDateNoti();
                onReqDate();
                //编号
                break;
            case R.id.order_delivery_list_lin_customer:
            case R.id.order_delivery_list_text_customer:
            case R.id.order_delivery_list_img_customer:
                onChoiceType();
                if (mTopPos != 2) {
                    isTop = true;
                    mTopPos = 2;
                    reqSort = "supper";
                } else {
                    isTop = isTop ? false : true;
                }
                onSetTextImg(textCustomer, imgCustomer, isTop);
                mPage = 0;
                isEnd = false;
                onDateNoti();
                onReqDate();
                //客户
                break;
            case R.id.order_delivery_list_lin_picker:
            case R.id.order_delivery_list_text_picker:
            case R.id.order_delivery_list_img_picker:
                onChoiceType();
                if (mTopPos != 3) {
                    isTop = true;
                    mTopPos = 3;
                    reqSort = "pickker";
                } else {
                    isTop = isTop ? false : true;
                }
                onSetTextImg(textPicker, imgPicker, isTop);
                mPage = 0;
                isEnd = false;
                onDateNoti();
                onReqDate();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isEvent is set only after a first reply, so this cannot request before the first
        // response. The list is not cleared here; onAdapter replaces it when page 0 arrives.
        if (isVisibleToUser && isEvent) {
            Log.e("sssd", "显示应该去请求数据------     isEvent==" + isEvent);
            mPage = 0;
            isReq = false;
            isEnd = false;
            onReqDate();
        }
    }

    public void onUpdateTime(String strTime) {
        Log.e("sssd", "汇总收到刷新时间" + strTime + "  代码时间  " + reqTime);
        // Without a pending deferred reload the new time is ignored and reqTime keeps its value.
        if (isEvent) {
            reqTime = strTime;
            mPage = 0;
            isReq = false;
            isEnd = false;
            onReqDate();
        }
    }
}
