/*
 * Shows the paged list of urgent orders and lets a tap advance a row's pick status. Each list
 * request uses code 70905 and a page size of 10, and CQDHelper answers through the onSuccess and
 * onError callbacks. onSuccess keeps the latest page in mData, and onAdapter merges it into mList,
 * which the adapter displays. Scrolling to the bottom asks for the next page, and pull-to-refresh
 * starts again at page 0. A tap sends a 70909 status update, and a successful reply rewrites that
 * row in place.
 */
package com.caldevex.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.TimeUtils;
import com.telbefen.utils.ToastUtils;
import com.caldevex.adapter.OrderAdapter;
import com.caldevex.base.BaseFragment;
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

public class UrgentFragment extends BaseFragment implements BaseCallback {

    /**
     * Holds only the rows of the latest page response; mList builds up every page loaded since the
     * last page-0 load, and row clicks index into it.
     */
    private List<OrderItemBean> mData = new ArrayList<OrderItemBean>();
    private List<OrderItemBean> mList = new ArrayList<OrderItemBean>();
    private CQDHelper cqdHelper;
    private RecyclerView recyclerView;
    private OrderAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Row index of the most recent tap, read back when the 70909 reply arrives; a second tap
     * before the reply replaces it.
     */
    private int mPos;
    private BaseBean baseBean;
    private BillBean billBean;
    /**
     * Status sent with the most recent 70909 request, and copied into the row when the request
     * succeeds.
     */
    private int mPickStatus;

    private ReqServiceBean serviceBean = new ReqServiceBean();
    /**
     * Zero-based page index; pull-to-refresh sets it back to 0 and onError steps it back after a
     * failed load-more.
     */
    private int mPage = 0;//页数
    /**
     * Set once a page returns fewer than 10 rows, which stops load-more until a refresh clears it.
     */
    private boolean isEnd = false;
    /**
     * Set before a load-more request and cleared in onAdapter or onError, so scrolling cannot queue a
     * second page while one is in flight.
     */
    private boolean isReq = false;//没加载完，不能再请求
    /**
     * Becomes true after the first list response, after which initData no longer opens the
     * progress dialog.
     */
    private boolean isBack=false;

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
        // First request, for page 0, carrying the current time in milliseconds as text and a page
        // size of 10.
        serviceBean.setMessage(new ReqMessageEntity(70905, TimeUtils.getNowMills() + "", mPage, 10));
        cqdHelper.onDoService(70905, JSON.toJSON(serviceBean).toString());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if(!isBack){
            showProgressDialog();
        }
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * 设置　修改字体样式和显示图片
     */
    private void onSetTextImg(TextView textView, ImageView imgView, boolean isTop) {
        // Colours the label with mainColor, shows the image, and picks the top or bottom drawable
        // by isTop.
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
        showProgressDialog();
        // Repeats the request for whatever page mPage holds at that moment, without resetting it.
        serviceBean.setMessage(new ReqMessageEntity(70905, TimeUtils.getNowMills() + "", mPage, 10));
        cqdHelper.onDoService(70905, JSON.toJSON(serviceBean).toString());
    }

    @Override
    public void onSuccess(int typeCode, Object data) {
        dismissProgressDialog();
        switch (typeCode) {
            case 70905: //急件单
                isBack = true;
                OrderBean baseBean = JSON.parseObject((String) data, OrderBean.class);
                // Only the first page updates the tab title, so the total count is refreshed on
                // the initial load and on pull-to-refresh, not on later pages.
                if (mPage == 0) {
                    EventBus.getDefault().post(new EventTabName(0, "急件单 (" + baseBean.getMessage().getTotalCount() + ")"));
                }
                if (baseBean.getMessage().getMobilePickUrgentVouchersGroup() != null) {
                    mBaseLoadService.showSuccess();
                    mData.clear();
                    // The refresh spinner stops only when rows arrive.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    mData.addAll(baseBean.getMessage().getMobilePickUrgentVouchersGroup());
                    // A page of 7 rows sets isEnd. A full page of 10 leaves it false, so the next
                    // scroll asks for one more page even if that page turns out empty.
                    if (mData.size() < 10) {
                        isEnd = true;
                    }
                    onAdapter();
                } else {
                    // A later page without rows leaves the current list as it is; only an empty
                    // first page switches to the empty view.
                    if (mPage == 0) {
                        mBaseLoadService.showCallback(EmptyCallback.class);
                    }
                }
                break;
            case 70909://更新拣货状态
                CQDBackBean backBean = JSONObject.parseObject((String) data, CQDBackBean.class);
                if (backBean.getMessage().getErrorMessage() == null) {
                    // Stored as text to match the row's status field, and only that row is
                    // redrawn.
                    mList.get(mPos).setPickStatus("" + mPickStatus);
                    adapter.notifyItemChanged(mPos);
                } else {
                    ToastUtils.showShort(mActivity, "错误：" + backBean.getMessage().getErrorMessage().getErrCode() + "   " + backBean.getMessage().getErrorMessage().getErrMsg());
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
    public void onError(int errCode, String errMsg) {
        dismissProgressDialog();
        showToast(errMsg);
        // A failed load-more steps back to the last loaded page so the next scroll asks for it
        // again.
        if (errCode == 70905 && isReq && mPage > 0) {
            isReq = false;
            mPage--;
        }
        // With mPage at 0, any error, including a failed refresh, replaces the list with the empty
        // view.
        if (mPage == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        }
    }

    //列表适配
    private void onAdapter() {
        // The scroll listener can request another page only after isReq is cleared here.
        isReq = false;
        // Page 0 replaces the list and later pages append to it: page 0 with 10 rows and then page
        // 1 with 4 gives 14 rows.
        if (mPage == 0) {
            mList.clear();
        }
        mList.addAll(mData);
        // The adapter is built once around mList, so later loads only need to notify it.
        if (adapter == null) {
            adapter = new OrderAdapter(mActivity, mList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 0 and clears isEnd, so onAdapter then replaces
                // the whole list.
                mPage = 0;
                isEnd = false;
                serviceBean.setMessage(new ReqMessageEntity(70905, TimeUtils.getNowMills() + "", mPage, 10));
                cqdHelper.onDoService(70905, JSON.toJSON(serviceBean).toString());
            }
        });
        // Each tap sends a 70909 request built from the tapped row's component code, inventory id
        // and voucher code, plus the next pick status.
        adapter.setOnItemClickLitener(new OrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                showToast("库存ID需要去获取");
                mPos = position;
                baseBean = new BaseBean();
                billBean = new BillBean();
                billBean.setCode("70909");
                billBean.setComponentCode(mList.get(position).getComponentCode());
                billBean.setInventoryId(mList.get(position).getInventoryId());
                // Advances "0" to 1 and "1" to 2; any other status, such as the empty status of an
                // unpicked row, sends 0.
                if (mList.get(position).getPickStatus().equals("0")) {
                    mPickStatus = 1;
                } else if (mList.get(position).getPickStatus().equals("1")) {
                    mPickStatus = 2;
                } else {
                    mPickStatus = 0;
                }
                billBean.setPickStatus(mPickStatus + "");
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
                if (dy > 0) {//向下滚动
                    int visibleItemCount = mLinearLayoutManager.getChildCount();//获取recyclerView的可见的条目数
                    int totalItemCount = mLinearLayoutManager.getItemCount();//获取所有的条目数
                    int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();//获取第一个可见条目的索引
                    // The end of the list is reached when the first visible index plus the visible
                    // count covers every item. For example, index 4 plus 6 visible children equals
                    // 10 items, which triggers the request for the next page.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        //接着去加载更多页数
                        if (!isEnd) {
                            // Loading more needs the last page to have been full, not ended, and
                            // no request already in flight.
                            if (mData.size() >= 10) {
                                if (!isReq) {
                                    isReq = true;
                                    mPage++;
                                    serviceBean.setMessage(new ReqMessageEntity(70905, TimeUtils.getNowMills() + "", mPage, 10));
                                    cqdHelper.onDoService(70905, JSON.toJSON(serviceBean).toString());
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
