/*
 * Shows the dealer's own shop goods as a paged list with pull-to-refresh. initViews reads the
 * optional ReqPartBean argument, sets up the list and sends the first request, for ten goods at
 * offset 0, through ShopHelper, which reports back to this fragment as its BaseCallback. onSuccess
 * parses the reply as ShopMyBean and either replaces goodsList (offset 0) or extends it. onAdapter
 * then either builds the adapter with its scroll and refresh listeners or just refreshes it.
 * Scrolling to the end raises the offset by ten to fetch the next page; isReq keeps one such
 * request in flight, and onError steps the offset back after a failure.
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
import com.caldevex.activity.shopping.AddGoodsActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqPartBean;
import com.caldevex.bean.shopbean.ShopGoodsBean;
import com.caldevex.bean.shopbean.ShopMyBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.presenter.ShopHelper;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TheShelGoodsListFragment extends BaseAdapterFragment implements BaseCallback {
    
    private RecyclerView recyclerView;
    private ReqPartBean partBean;
    private SwipeRefreshLayout refreshLayout;
    private CommonAdapter adapter;
    private ReqBaseBean reqBean;
    
    private String strReq;
    private Bundle bundle;
    private BaseListBean listBean;
    private ShopHelper shopHelper;
    private JSONObject goodObj;
    private ShopMyBean myBean;
    private int mPage = 0;
    /**
     * Row offset of the page last requested. It moves in steps of 10 to match the limit sent in
     * onReqGoodsList, and 0 means the reply replaces the list instead of appending to it.
     */
    private int mOffset = 0;
    private List<InventoriesGroupBean> groupList = new ArrayList<InventoriesGroupBean>();
    private boolean isEnd = false;
    /**
     * True while a scroll or refresh request is pending; the scroll listener checks it so only one
     * load runs at a time, and both onSuccess and onError clear it.
     */
    private boolean isReq = false;
    private boolean isSum = false;
    /**
     * Set by the first successful reply; from then on initData no longer shows the progress
     * dialog.
     */
    private boolean isBack = false;
    
    /**
     * Backing list handed to the adapter by reference, so onSuccess changes it in place and
     * onAdapter only has to call notifyDataSetChanged after the first build.
     */
    private List<ShopGoodsBean> goodsList = new ArrayList<>();
    
    private CQDHelper helper;
    
    /**
     * The ReqPartBean goes into the arguments bundle so it is kept if the fragment is recreated;
     * initViews reads it back under the same "partBean" key.
     */
    public static TheShelGoodsListFragment newInstance(ReqPartBean partBean) {
        TheShelGoodsListFragment tabFragment = new TheShelGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("partBean", partBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }
    
    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_detailed_stock;
    }
    
    @Override
    public void initViews() {
        partBean = (ReqPartBean) getArguments().getSerializable("partBean");
        refreshLayout = findView(R.id.detailed_swipe);
        recyclerView = findView(R.id.stock_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                mActivity, 1));
        shopHelper = new ShopHelper(mActivity, this);
        if (partBean != null) {
            isSum = true;
        }
        mBaseLoadService.showSuccess();
        onReqGoodsList();
    }
    
    /**
     * Builds a new body on every call from the current mOffset, so callers must set mOffset first.
     * The reply is tagged with type code 6666002, but onSuccess does not look at the code.
     */
    private void onReqGoodsList() {
        goodObj = new JSONObject();
        goodObj.put("token", MySelfInfo.getInstance().getStrToken());
        goodObj.put("appKey", "android");
        goodObj.put("offset", mOffset);
        goodObj.put("limit", 10);
        shopHelper.onShopLogin(6666002, goodObj, "dealer/myShop");
    }
    
    @Override
    public void initListener() {
    
    }
    
    @Override
    public void initData() {
        // Only loads before any reply has arrived show the blocking dialog; once isBack is set,
        // this skips it.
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
    public void onSuccess(Object bean) {
    
    }
    
    @Override
    public void onSuccess(int typeCode, List dataList) {
    
    }
    
    
    @Override
    public void onSuccess(int typeCode, Object json) {
        // Clearing isReq first lets the scroll listener ask for the next page once this one is
        // handled.
        isReq = false;
        isBack = true;
        dismissProgressDialog();
        listBean = JSON.parseObject((String) json, BaseListBean.class);
        // The goods rows come from the goods sale list of the parsed ShopMyBean.
        myBean = JSON.parseObject("" + json, ShopMyBean.class);
        // A missing or empty list on a later page leaves goodsList and the adapter untouched, so
        // the rows already shown stay.
        if (myBean != null&&myBean.getGoodsSaleList()!=null&&!myBean.getGoodsSaleList().isEmpty()) {
            // Offset 0 comes from the first load or a pull-to-refresh, so the old rows are dropped
            // before the new page is added.
            if (mOffset == 0) {
                goodsList.clear();
            }
            goodsList.addAll(myBean.getGoodsSaleList());
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
                
            }
            onAdapter();
        } else {
            if (mOffset == 0) {
                mBaseLoadService.showCallback(EmptyCallback.class);
            }
        }
    }
    
    private void onAdapter() {
        // The scroll and refresh listeners are attached only when the adapter is first built, so
        // paging and pull-to-refresh start working after the first non-empty page.
        if (adapter == null) {
            adapter = new CommonAdapter<ShopGoodsBean>(mActivity, R.layout.item_the_shelf_goods,goodsList) {
                
                @Override
                protected void convert(ViewHolder viewHolder, ShopGoodsBean item, int position) {
                    TextView textCost = viewHolder.getView(R.id.item_the_shelf_good_text_sale_price);
                    viewHolder.setText(R.id.item_the_shelf_good_text_name,item.getGoodsName());
                    viewHolder.setText(R.id.item_the_shelf_good_text_backGold,"返佣积分："+JsonUtils.getPrice(item.getBackGold()));
                    viewHolder.setText(R.id.item_the_shelf_good_text_time,"商城库存: "+item.getInventoryNum());
                    viewHolder.setText(R.id.item_the_shelf_good_text_unit_price,"最低单价: "+JsonUtils.getPrice(item.getSalePrice()));
                    viewHolder.setText(R.id.item_the_shelf_good_text_sale_num,"销售数量: "+item.getSalesNum());
                    // Turnover is computed per row as sales count times sale price, then formatted
                    // by JsonUtils.getPrice.
                    SpannableString spanString = new SpannableString("成交额: \u00A5 " + JsonUtils.getPrice(item.getSalesNum()*item.getSalePrice()));
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    // Index 5 skips the label's five characters (three characters, colon and
                    // space), so only the currency sign and the amount turn red.
                    spanString.setSpan(span , 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textCost.setText(spanString);
                    LinearLayout linItem = viewHolder.getView(R.id.item_the_shelf_good_lin);
                    linItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a row opens AddGoodsActivity with that row's goods id.
                            Intent intent = new Intent(mActivity,AddGoodsActivity.class);
                            intent.putExtra("goodsId",item.getGoodsId());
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
                        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        
                        // Worked case: with 10 rows loaded, first visible position 4 and 6 rows on
                        // screen, 6 + 4 >= 10, so the end of the list is reached.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (!isEnd) {
                                // After pages of 10 and 3 rows, one more request at offset 20 goes
                                // out. If it returns nothing, goodsList stays at 13 and 13 < 20,
                                // so scrolling asks for no more.
                                if (goodsList.size() >= mOffset) {
                                    if (!isReq) {
                                        isReq = true;
                                        mOffset = mOffset + 10;
                                        onReqGoodsList();
                                    }
                                }
                            }
                        }
                    }
                }
            });
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts at offset 0 and sets isReq, so a scroll cannot start a
                    // paged load while the refresh is pending.
                    mOffset = 0;
                    isReq = true;
                    isEnd = false;
                    onReqGoodsList();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onError(int errCode, String message) {
        // Releases the one-request guard so a later scroll can try again.
        isReq = false;
        dismissProgressDialog();
        // A failed first page shows the empty view; a failed later page keeps the rows already
        // loaded and steps the offset back so the next scroll asks for the same page again.
        if (mOffset == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else {
            mOffset = mOffset - 10;
        }
    }
    
}
