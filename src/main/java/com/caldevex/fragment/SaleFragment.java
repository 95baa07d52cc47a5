/*
 * Shows a paged, pull-to-refresh list of sale orders fetched with service code 70907 through
 * CQDHelper, ten rows per page. A tap on a row sends code 70909 to advance its pick status.
 * Responses come back through the BaseCallback methods: a 70907 page is appended to the shown
 * list, and page 0 also posts the total count as the title of tab 1, while a 70909 success reloads
 * from page 0. mPage, isEnd and isReq are shared by the scroll listener, the response handlers and
 * onError; they keep at most one load-more request in flight and stop paging after a short page.
 */
package com.caldevex.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.TimeUtils;
import com.telbefen.utils.ToastUtils;
import com.caldevex.adapter.OrderAdapter;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.BillBean;
import com.caldevex.bean.CQDBackBean;
import com.caldevex.bean.OrderBean;
import com.caldevex.bean.OrderItemBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.reqbean.ReqMessageEntity;
import com.caldevex.bean.reqbean.ReqServiceBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SaleFragment extends BaseAdapterFragment implements BaseCallback {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrderAdapter adapter;
    /**
     * Holds only the rows of the latest 70907 response; its size tells whether another page may
     * exist.
     */
    private List<OrderItemBean> mData = new ArrayList<>();
    /**
     * Accumulated rows across pages. The same list object is given to OrderAdapter, so changes
     * here show after notifyDataSetChanged, and row clicks index into it.
     */
    private List<OrderItemBean> mList = new ArrayList<>();

    /**
     * Keeps the last request message, so a reload resends whichever page was last asked for.
     */
    private ReqServiceBean serviceBean = new ReqServiceBean();
    private CQDHelper cqdHelper;
    private int mPage = 0;
    /**
     * Set when a page returns fewer than 10 rows; scrolling then asks for no more until a refresh
     * or a 70909 reload clears it.
     */
    private boolean isEnd = false;
    /**
     * True while a load-more request is in flight, so further scrolling does not send another.
     */
    private boolean isReq = false;
    private BaseBean baseBean;
    private BillBean billBean;
    /**
     * Becomes true on the first 70907 response, after which initData no longer opens the progress
     * dialog.
     */
    private boolean isBack = false;
    private int mPickStatus;


    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_urgent;
    }

    @Override
    public void initViews() {
        mBaseLoadService.showSuccess();
        refreshLayout = (SwipeRefreshLayout) findView(R.id.order_swipe);
        recyclerView = (RecyclerView) findView(R.id.order_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cqdHelper = new CQDHelper(mActivity, this);
        // The first request goes out as soon as the views exist: page 0, 10 rows, with the current
        // time in milliseconds as the request ID.
        serviceBean.setMessage(new ReqMessageEntity(70907, TimeUtils.getNowMills() + "", 0, 10));
        cqdHelper.onDoService(70907, JSON.toJSON(serviceBean).toString());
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
        showProgressDialog();
        // Resends serviceBean as last set, which is page 0 unless load-more has advanced mPage.
        cqdHelper.onDoService(70907, JSON.toJSON(serviceBean).toString());
    }


    @Override
    public void onSuccess(int typeCode, Object response) {
        dismissProgressDialog();
        switch (typeCode) {
            case 70907:
                isBack = true;
                String strData = (String) response;
                OrderBean baseBean = JSON.parseObject(strData, OrderBean.class);
                if (mPage == 0) {
                    // Only the first page reports the total count, as title text for tab 1, which
                    // OrderFragment and SaleBillFragment receive through EventBus.
                    EventBus.getDefault().post(new EventTabName(1, "销售单 (" + baseBean.getMessage().getTotalCount() + ")"));
                }
                if (baseBean.getMessage().getMobilePickDeliveryVouchersGroup() != null) {
                    mBaseLoadService.showSuccess();
                    mData.clear();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    mData.addAll(baseBean.getMessage().getMobilePickDeliveryVouchersGroup());
                    // Example: a page of 7 rows sets isEnd, so scrolling stops paging; a full page
                    // of 10 leaves it false.
                    if (mData.size() < 10) {
                        isEnd = true;
                    }
                    onAdapter();
                } else {
                    // A later page with no group leaves the loaded rows on screen.
                    if (mPage == 0) {
                        mBaseLoadService.showCallback(EmptyCallback.class);
                    }
                }
                break;
            case 70909:
                String strData70909 = (String) response;
                CQDBackBean backBean = JSONObject.parseObject(strData70909, CQDBackBean.class);
                // A missing error message counts as success. The list is then cleared and page 0
                // is requested again with 70907.
                if (backBean.getMessage().getErrorMessage() == null) {
                    showProgressDialog();
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    mPage = 0;
                    isEnd = false;
                    serviceBean.setMessage(new ReqMessageEntity(70907, TimeUtils.getNowMills() + "", mPage, 10));
                    cqdHelper.onDoService(70907, JSON.toJSON(serviceBean).toString());
                } else {
                    // The error code and message are shown together in a short toast, and the list
                    // is left as it was.
                    ToastUtils.showShort(mActivity, "错误：" + backBean.getMessage().getErrorMessage().getErrCode()
                            + "   " + backBean.getMessage().getErrorMessage().getErrMsg());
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
    public void onError(int errCode, String message) {
        dismissProgressDialog();
        showToast(message);
        // A failed load-more steps back to the last loaded page so the next scroll asks for it
        // again.
        if (errCode == 70907 && isReq && mPage > 0) {
            isReq = false;
            mPage--;
        }
        // The empty state is shown only when the first page fails. Later failures leave the list.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        }
    }

    private void onAdapter() {
        // Clearing isReq here lets the next scroll to the bottom ask for the following page.
        isReq = false;
        // Page 0, whether from the first load, a refresh or a reload after a 70909 update,
        // replaces the whole list; later pages append.
        if (mPage == 0) {
            mList.clear();
        }
        mList.addAll(mData);
        if (adapter == null) {
            adapter = new OrderAdapter(mActivity, mList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0 and re-enables paging; the spinner is stopped
                // when the next successful page arrives with rows.
                mPage = 0;
                isEnd = false;
                serviceBean.setMessage(new ReqMessageEntity(70907, TimeUtils.getNowMills() + "", mPage, 10));
                cqdHelper.onDoService(70907, JSON.toJSON(serviceBean).toString());
            }
        });
        adapter.setOnItemClickLitener(new OrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds a 70909 request from the tapped row's component code, inventory ID and
                // voucher code plus the next pick status, with the current milliseconds as request
                // ID.
                baseBean = new BaseBean();
                billBean = new BillBean();
                billBean.setCode("70909");
                billBean.setComponentCode(mList.get(position).getComponentCode());
                billBean.setInventoryId(mList.get(position).getInventoryId());
                // Pick status "0" becomes 1 and "1" becomes 2. Any other value, such as the empty
                // status of an unpicked row, sends 0. A null status throws.
                if (mList.get(position).getPickStatus().equals("0")) {
                    mPickStatus = 1;
                } else if (mList.get(position).getPickStatus().equals("1")) {
                    mPickStatus = 2;
                } else {
                    mPickStatus = 0;
                }
                billBean.setPickStatus("" + mPickStatus);
                billBean.setVoucherCode(mList.get(position).getVoucherCode());
                billBean.setRequestID(TimeUtils.getNowMills() + "");
                baseBean.setMessage(billBean);
                cqdHelper.onDoService(70909, JSON.toJSON(baseBean).toString());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //dy大于0表示向下滑动
                if (dy > 0) {
                    int visibleItemCount = mLinearLayoutManager.getChildCount();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // Fires when the last item is visible. Example: first visible position 4 plus
                    // 6 visible children reaches a total of 10, so page 1 is requested if paging
                    // has not ended, the last page was full and no request is pending.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        if (!isEnd) {
                            if (mData.size() >= 10) {
                                if (!isReq) {
                                    isReq = true;
                                    // mPage is advanced before the reply arrives; onError steps it
                                    // back if this request fails.
                                    mPage++;
                                    serviceBean.setMessage(new ReqMessageEntity(70907, TimeUtils.getNowMills() + "", mPage, 10));
                                    cqdHelper.onDoService(70907, JSON.toJSON(serviceBean).toString());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

    }


}
