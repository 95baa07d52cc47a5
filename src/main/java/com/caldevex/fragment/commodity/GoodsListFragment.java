/*
 * Shows the shop's goods as a paged RecyclerView list. Each request asks "dealer/myShop" for ten
 * items under type code 6666002, and each page is appended to goodsList. mOffset, isReq and isEnd
 * together drive paging: scroll-to-bottom and pull-to-refresh both change mOffset before calling
 * onReqGoodsList, and onSuccess clears the list only for a response at offset 0. A share tap
 * requests a link under code 666609, remembers the row in onPos and opens a bottom share dialog
 * when the link arrives. A failed page gives its offset back so the same page is asked for again.
 */
package com.caldevex.fragment.commodity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.ShareWithCancelDialog;
import com.caldevex.activity.shopping.AddGoodsActivity;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.shopbean.ShareUrlBean;
import com.caldevex.bean.shopbean.ShopGoodsBean;
import com.caldevex.bean.shopbean.ShopMyBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.ShopHelper;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.GlideUtils;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * *店内商品详情列表
 */

public class GoodsListFragment extends BaseAdapterFragment implements BaseCallback {

    /**
     * Backing list held by the adapter. It is cleared only when a non-empty offset-0 response
     * arrives, so old rows stay visible during a refresh.
     */
    private List<ShopGoodsBean> goodsList = new ArrayList<>();

    private CommonAdapter adapter;
    private ShopHelper shopHelper;
    private ShopMyBean myBean;

    /**
     * Changed only by processClick, where the time header toggles it between 1 and 2.
     */
    private int reqType = 1;// 1.南北升序   2. 南北降序  3. 日销量   4. 日成交额  5.库存
    /**
     * Sent as "offset". It grows by 10 per load-more and is reset to 0 by refresh and reload;
     * after pages at 0 and 10 it is 10, with up to 20 rows shown.
     */
    private int mOffset = 0;// 每页请求个数偏移量  0开始
    private boolean isEnd = false;// 判断是否能加载更多
    /**
     * Guards load-more against sending a second page request while one is in flight. It is set
     * before each paged or refresh request and cleared when the list response or error arrives.
     */
    private boolean isReq = false;

    /**
     * Rebuilt on every call, so a request never carries fields from an earlier one.
     */
    private JSONObject goodObj;
    private JSONObject shareObj;
    private String strShareUrl = "";
    /**
     * Row whose share button was tapped. onSuccess reads it when the link comes back, so it must
     * be set before the request is sent.
     */
    private int onPos = 0;  // item 点击positon

    private RecyclerView recyclerView;// 商品列表
    private SwipeRefreshLayout refreshLayout;// 刷新控件
    private LinearLayout linTime;// 上南北排序
    private TextView textTime;
    private ImageView imgTime;
    private TextView textSale;// 日销量排序
    private TextView textTurnover;// 日成交额排序
    private TextView textStock;// 库存排序


    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void initViews() {
        refreshLayout = findView(R.id.detailed_swipe);
        recyclerView = findView(R.id.goods_list_fragment_recycle);
        // Vertical list with a divider decoration. The adapter is attached later, by onAdapter,
        // once a non-empty page arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));

        linTime = findView(R.id.recycle_headview_good_list_lin_time);
        textTime = findView(R.id.recycle_headview_good_list_text_time);
        imgTime = findView(R.id.recycle_headview_good_list_img_time);

        textSale = findView(R.id.recycle_headview_good_list_text_sales_volume);
        textTurnover = findView(R.id.recycle_headview_good_list_text_turnover);
        textStock = findView(R.id.recycle_headview_good_list_text_stock);

        // The helper reports back through this fragment's BaseCallback methods, so it must exist
        // before the first request on the next line.
        shopHelper = new ShopHelper(mActivity, this);
        onReqGoodsList();
    }

    /**
     * 请求goodlist 数据
     */
    private void onReqGoodsList() {
        // Token and paging fields are read on each call, so an mOffset just changed by the scroll
        // or refresh listener goes out with this request. The limit of 10 matches the step by
        // which the scroll listener advances mOffset.
        goodObj = new JSONObject();
        goodObj.put("token", MySelfInfo.getInstance().getStrToken());
        goodObj.put("appKey", "android");
        goodObj.put("offset", mOffset);
        goodObj.put("limit", 10);
        shopHelper.onShopLogin(6666002, goodObj, "dealer/myShop");
    }

    /**
     * 申请分享 url
     */
    private void onReqShareUrl(int postion, int goodsId) {
        // onSuccess and onError both call dismissProgressDialog first, closing this dialog. onPos
        // must be stored here because onSuccess uses it, not the response, to find the row.
        showProgressDialog();
        onPos = postion;
        shareObj = new JSONObject();
        shareObj.put("token", MySelfInfo.getInstance().getStrToken());
        shareObj.put("appKey", "android");
        shareObj.put("shareType", 4);
        shareObj.put("goodsId", goodsId);
        shopHelper.onShopLogin(666609, shareObj, "/user/getShareLinkUrl");
    }

    @Override
    public void initListener() {
        linTime.setOnClickListener(this);
        textTime.setOnClickListener(this);
        imgTime.setOnClickListener(this);

        textSale.setOnClickListener(this);
        textTurnover.setOnClickListener(this);
        textStock.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        // Every header tap resets all four labels through onTextGray and then colours the chosen
        // one, so only one label is highlighted at a time.
        switch (v.getId()) {
            case R.id.recycle_headview_good_list_lin_time:
            case R.id.recycle_headview_good_list_text_time:
            case R.id.recycle_headview_good_list_img_time://  南北升序降序
                onTextGray();
                // Repeated taps on the time header flip between ascending (1) and descending (2),
                // and the arrow icon follows. After any other header has set 3 to 5, the next time
                // tap goes to 1.
                if (reqType == 1) {
                    reqType = 2;
                    imgTime.setImageResource(R.drawable.apply_dom_img);
                } else {
                    reqType = 1;
                    imgTime.setImageResource(R.drawable.apply_top_img);
                }
                textTime.setTextColor(getResources().getColor(R.color.mainColor));
                break;
            case R.id.recycle_headview_good_list_text_sales_volume: // 日销量
                reqType = 3;
                // The neutral icon replaces the arrow because these sorts have no direction.
                imgTime.setImageResource(R.drawable.apply_mr_img);
                onTextGray();
                textSale.setTextColor(getResources().getColor(R.color.mainColor));
                break;
            case R.id.recycle_headview_good_list_text_turnover: //日成交额
                reqType = 4;
                imgTime.setImageResource(R.drawable.apply_mr_img);
                onTextGray();
                textTurnover.setTextColor(getResources().getColor(R.color.mainColor));
                break;
            case R.id.recycle_headview_good_list_text_stock: //库存
                reqType = 5;
                imgTime.setImageResource(R.drawable.apply_mr_img);
                onTextGray();
                textStock.setTextColor(getResources().getColor(R.color.mainColor));
                break;

        }
    }

    /**
     * 排序text 还原颜色
     */
    private void onTextGray() {
        textTime.setTextColor(getResources().getColor(R.color.textDefault));
        textSale.setTextColor(getResources().getColor(R.color.textDefault));
        textStock.setTextColor(getResources().getColor(R.color.textDefault));
        textTurnover.setTextColor(getResources().getColor(R.color.textDefault));
    }

    @Override
    public void initData() {
        // Marks the page loaded without fetching and clears the in-flight flag.
        mBaseLoadService.showSuccess();
        isReq = false;
    }

    /**
     * adapter
     */
    private void onAdapter() {
        // The adapter is created once over goodsList. Later calls only notify it, because
        // onSuccess fills that same list object.
        if (adapter == null) {
            adapter = new CommonAdapter<ShopGoodsBean>(mActivity, R.layout.item_goods_list, goodsList) {
                @Override
                protected void convert(ViewHolder viewHolder, final ShopGoodsBean item, final int position) {
                    RelativeLayout itemRelat = viewHolder.getView(R.id.item_goods_list_relative);
                    viewHolder.setText(R.id.item_goods_list_text_title, item.getGoodsName());
                    // Turnover is computed here as sales count times sale price before formatting;
                    // 3 sold at a price of 25 gives 75 passed to JsonUtils.getPrice.
                    viewHolder.setText(R.id.item_goods_list_text_money, "¥ " + JsonUtils.getPrice(item.getSalePrice()));
                    viewHolder.setText(R.id.item_goods_list_text_content, "销量: " + item.getSalesNum() + "  成交额: "
                            + JsonUtils.getPrice((item.getSalesNum() * item.getSalePrice())) + "    库存: " + item.getInventoryNum());
                    ImageView imageView = viewHolder.getView(R.id.item_goods_list_img);
                    GlideUtils.loadImage(mActivity, item.getDefaultImage(), imageView);
                    viewHolder.setOnClickListener(R.id.item_goods_list_text_share, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is the adapter position bound to this row; onShare later
                            // uses it to index goodsList.
                            onReqShareUrl(position, item.getGoodsId());
                        }
                    });
                    itemRelat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the row body opens AddGoodsActivity for this goods id, while
                            // the share label has its own handler.
                            Intent intent = new Intent(mActivity, AddGoodsActivity.class);
                            intent.putExtra("goodsId", item.getGoodsId());
                            startActivity(intent);
                        }
                    });
                    viewHolder.setOnClickListener(R.id.goods_list_text1, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    viewHolder.setOnClickListener(R.id.goods_list_text2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    viewHolder.setOnClickListener(R.id.goods_list_text3, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls are checked. When the first visible position plus the
                // visible count reaches the item count, the last row is on screen.
                if (dy > 0) {
                    int visibleItemCount = mLinearLayoutManager.getChildCount();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (!isEnd) {// 能加载更多 加入页数
                            // The size check stops paging once a page comes back short. With pages
                            // of 10 and 3 there are 13 rows at offset 10, and 13 >= 10 asks for
                            // offset 20. An empty reply leaves 13 rows, and 13 >= 20 then blocks
                            // further requests. isReq blocks a second request until the current
                            // one answers.
                            if ((goodsList.size() >= mOffset) && !isReq) {
                                isReq = true;
                                mOffset += 10; // 加入页数
                                onReqGoodsList();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android
                .R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at offset 0 so onSuccess clears the list before adding.
                // Setting isReq lets onError treat a failure here as a list failure.
                mOffset = 0;
                isReq = true;
                isEnd = false;
                onReqGoodsList();
            }
        });
    }

    /**
     * 分享 dialog
     */
    private void onShare(int postion, String strShare) {
        // The goods name fills both the title and text arguments, and the image comes from the
        // same goodsList entry, so postion must still index a row when the link arrives.
        ShareWithCancelDialog shareDialog1 = new ShareWithCancelDialog(mActivity, R.style.floag_dialog, mActivity,
                goodsList.get(postion).getGoodsName(), goodsList.get(postion).getGoodsName(), strShare, "",
                goodsList.get(postion).getDefaultImage());
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = shareDialog1.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        // The dialog window is anchored to the bottom and given the screen width, with a custom
        // animation.
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth(); // 设置宽度
        dlgwin.setWindowAnimations(R.style.mystyle); // 添加动画
        if (shareDialog1 != null) {
            shareDialog1.show();
        }
    }

    @Override
    protected void onNetReload(View v) {
        // Reload restarts paging from offset 0, so a successful response replaces the list instead
        // of appending to it.
        showProgressDialog();
        mBaseLoadService.showSuccess();
        mOffset = 0;
        onReqGoodsList();
    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        // Both responses share this callback and are told apart by the type code passed to
        // onShopLogin.
        dismissProgressDialog();
        switch (typeCode) {
            case 666609:
                ShareUrlBean urlBean = JSON.parseObject("" + string, ShareUrlBean.class);
                if (urlBean != null) {
                    strShareUrl = urlBean.getShareLinkUrl();
                    onShare(onPos, strShareUrl);
                }
                break;
            case 6666002:
                // Cleared before parsing so the next scroll can request again even if this page is
                // empty.
                isReq = false;
                myBean = JSON.parseObject("" + string, ShopMyBean.class);
                if (myBean != null && myBean.getGoodsSaleList() != null && !myBean.getGoodsSaleList().isEmpty()) {
                    // Only the first page clears old rows; later pages append. An empty or missing
                    // first page shows the empty state, while an empty later page changes nothing.
                    if (mOffset == 0) {
                        goodsList.clear();// reset data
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
        dismissProgressDialog();
        // Any error while mOffset is 0, including a failed share-link request, switches the page
        // to the empty state.
        if (mOffset == 0) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        }
        // A failed paged request gives back its 10-item step, so the next scroll asks for the same
        // page, and the mOffset > 0 check keeps the offset from going negative. A failure at
        // offset 20 returns it to 10, and the next load-more sends 20 again.
        if (errCode == 6666002 && isReq) {
            isReq = false;
            if (mOffset > 0) {
                mOffset -= 10;
            }
        }
        showToast(string);
    }
}
