/*
 * Shows stock detail rows from CQDHelper service 70303, ten per page, in a RecyclerView. When
 * fragment arguments exist, the request filters come from the bundle and tab index 2 is used.
 * Otherwise only Flag 0 and an empty ComponentCode are sent, and tab index 0 is used. Each
 * response is appended to groupList, and on page 0 the tab title is posted over EventBus.
 * Scrolling to the end loads the next page, while pull-to-refresh and network reload start again
 * at page 0. isReq keeps scroll from starting overlapping requests, and onError rolls back the
 * page counter.
 */
package com.caldevex.fragment.stock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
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
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailedStockFragment extends BaseAdapterFragment implements
		BaseCallback {
	private BaseListBean listBean;
	private List<InventoriesGroupBean> groupList = new ArrayList<InventoriesGroupBean>();
	private CQDHelper helper;
	private CommonAdapter adapter;
	/**
	 * isReq is true while a scroll, refresh or reload request is in flight and is cleared in
	 * onSuccess and onError. isEnd becomes true once a response has no group list and is reset
	 * only by refresh or reload.
	 */
	private boolean isEnd = false, isReq = false; // 是否到最后一页
	/**
	 * Sent as "Page". The scroll listener increments it before the request, and onError decrements
	 * it if a page after the first fails.
	 */
	private int mPage = 0; // 从0开始
	/**
	 * Chooses the tab index posted with EventTabName: 2 when arguments were given, else 0.
	 */
	private boolean isSum = false; // 是否是汇总进入
	/**
	 * Set by the first response so initData skips the progress dialog if it runs again.
	 */
	private boolean isBack = false;
	private JSONObject reqObj;
	private ReqBaseBean reqBean;
	private Bundle bundle;

	private SwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerView;

	@Override
	protected int onCreateFragmentView() {
		return R.layout.fragment_detailed_stock;
	}

	@Override
	public void initViews() {
		refreshLayout = findView(R.id.detailed_swipe);
		recyclerView = findView(R.id.stock_recycleview);
		recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		recyclerView.addItemDecoration(new DividerItemDecoration(mActivity,
				LinearLayoutManager.VERTICAL));
		helper = new CQDHelper(mActivity, this);
		// Arguments are present only when the list is opened from the summary search. They supply
		// the filters used in onReqObjData.
		bundle = getArguments();
		if (bundle != null) {
			isSum = true;
			showProgressDialog();
		}
		mBaseLoadService.showSuccess();
		// The first page is requested from initViews, so the data can arrive before any list
		// listener exists. onAdapter attaches the scroll and refresh listeners only once rows
		// arrive.
		onReqObjData();
	}

	private void onReqObjData() {
		if (bundle != null) {
			reqObj = new JSONObject();
			reqObj.put("Code", 70303);
			reqObj.put("Flag", bundle.getInt("Flag"));
			reqObj.put("ComponentCode", bundle.getString("ComponentCode"));
			reqObj.put("ComponentName", bundle.getString("ComponentName"));
			reqObj.put("Origin", bundle.getString("Origin"));
			reqObj.put("Brand", bundle.getString("Brand"));
			reqObj.put("VehicleMode", bundle.getString("VehicleMode"));
			reqObj.put("Location", bundle.getString("Location"));
			reqObj.put("Repository", bundle.getString("Repository"));
			reqObj.put("Supplier", bundle.getString("Supplier"));
		} else {
			reqObj = new JSONObject();
			reqObj.put("Code", 70303);
			reqObj.put("Flag", 0);
			reqObj.put("ComponentCode", "");
		}
		// Both branches share the paging fields, so each call asks for ten rows at the current
		// mPage.
		reqObj.put("Page", mPage);
		reqObj.put("CountPerPage", 10);
		reqBean = new ReqBaseBean<JSONObject>(reqObj);
		// helper was built with this fragment as its callback, so the reply comes back through
		// onSuccess(int, Object) or onError.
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
		// Resets paging the same way pull-to-refresh does, so the next response replaces the list
		// instead of appending to it.
		mPage = 0;
		isReq = true;
		isEnd = false;
		onReqObjData();
		showProgressDialog();
		mBaseLoadService.showSuccess();
	}

	@Override
	public void onSuccess(Object bean) {
	}

	@Override
	public void onSuccess(int typeCode, Object response) {
		isReq = false;
		isBack = true;
		dismissProgressDialog();
		listBean = JSON.parseObject((String) response, BaseListBean.class);
		// On page 0 the old rows are dropped before the new ones are added, and the tab title
		// shows the server's TotalCount, for example "明细 (37)".
		if (mPage == 0) {
			groupList.clear();
			if (adapter != null)
				adapter.notifyDataSetChanged();
			EventBus.getDefault().post(
					new EventTabName(isSum ? 2 : 0, "明细 ("
							+ listBean.getMessage().getTotalCount() + ")"));
		}
		// A null group list marks the end. On page 0 it also sets the title count to 0, shows a
		// toast and shows the empty state. A non-null empty list is appended and does not set
		// isEnd.
		if (listBean.getMessage().getMobileInventoriesGroup() != null) {
			if (refreshLayout.isRefreshing())
				refreshLayout.setRefreshing(false);
			groupList.addAll(listBean.getMessage().getMobileInventoriesGroup());
			onAdapter();
		} else {
			isEnd = true;
			if (mPage == 0) {
				EventBus.getDefault().post(
						new EventTabName(isSum ? 2 : 0, "明细 (0)"));
				showToast("没有配件信息");
				mBaseLoadService.showCallback(EmptyCallback.class);
			}
		}
	}

	private void onAdapter() {
		// The adapter, scroll listener and refresh listener are created once, on the first data.
		// Later pages only call notifyDataSetChanged on the same groupList.
		if (adapter == null) {
			adapter = new CommonAdapter<InventoriesGroupBean>(mActivity,
					R.layout.item_cqd_part_list, groupList) {
				@Override
				protected void convert(ViewHolder viewHolder,
						final InventoriesGroupBean item, int position) {
					TextView textQuan, textDynamic;
					textQuan = viewHolder
							.getView(R.id.item_cqd_part_text_actual_inventory);
					textDynamic = viewHolder
							.getView(R.id.item_cqd_part_text_dynamic_inventory);
					viewHolder.setText(R.id.item_cqd_part_text_supplier,
							item.getSupplier());
					viewHolder.setText(R.id.item_cqd_part_text_age, "库龄："
							+ item.getPutinDays() + "天");
					viewHolder.setText(R.id.item_cqd_part_text_name,
							item.getComponentCode() + "  "
									+ item.getComponentName());
					viewHolder.setText(R.id.item_cqd_part_text_model,
							item.getRepository() + "   " + item.getLocation()
									+ "    " + item.getVehicleBrand() + "    "
									+ item.getOrigin() + "    "
									+ item.getVehicleMode());
					viewHolder.setText(R.id.item_cqd_part_text_money, "售价: ¥"
							+ JsonUtils.getPrice(item.getSellPrice()));
					SpannableString spanString = new SpannableString(
							"实际库存：" + item.getQuantity());
					ForegroundColorSpan span = new ForegroundColorSpan(
							Color.RED);
					// Starts at index 5, the length of the five-character label, so only the
					// number is red. For a quantity of 12, characters 5 to 7 of "实际库存：12" are
					// coloured.
					spanString.setSpan(span, 5, spanString.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					textQuan.setText(spanString);

					SpannableString spanString1 = new SpannableString(
							"动态库存：" + item.getDynamicQty());
					ForegroundColorSpan span1 = new ForegroundColorSpan(
							Color.RED);
					spanString1.setSpan(span1, 5, spanString1.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					textDynamic.setText(spanString1);

					viewHolder.setText(R.id.item_cqd_part_text_cost_money,
							"成本价：¥" + item.getCostPrice());
					Button btnAdd = viewHolder
							.getView(R.id.item_cqd_part_btn_add);
					// The add button of the shared row layout is hidden in this list.
					btnAdd.setVisibility(View.GONE);
					LinearLayout linItem = viewHolder
							.getView(R.id.item_cqd_part_item);
					linItem.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {

							Intent intent = new Intent(mActivity,
									ShowFragmentActivity.class);
							// The whole row bean is passed as an extra, which compiles only
							// because InventoriesGroupBean is Serializable or Parcelable.
							intent.putExtra("detaBean", item);
							intent.putExtra("goType", 0);
							startActivity(intent);
						}
					});
				}

			};
			recyclerView.setAdapter(adapter);
			recyclerView
					.addOnScrollListener(new RecyclerView.OnScrollListener() {
						@Override
						public void onScrolled(RecyclerView recyclerView,
								int dx, int dy) {
							super.onScrolled(recyclerView, dx, dy);
							LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView
									.getLayoutManager();
							// Only downward scrolls (dy > 0) can trigger paging.
							if (dy > 0) {
								int visibleItemCount = mLinearLayoutManager
										.getChildCount();
								int totalItemCount = mLinearLayoutManager
										.getItemCount();
								int pastVisiblesItems = mLinearLayoutManager
										.findFirstVisibleItemPosition();
								// Loads more only when the last item is visible, the end was not
								// reached, the list already holds at least mPage*10 rows, and no
								// request is pending. With mPage 1 and 20 rows, 20 >= 10, so page
								// 2 is requested.
								if ((visibleItemCount + pastVisiblesItems) >= totalItemCount
										&& !isEnd
										&& groupList.size() >= (mPage * 10)
										&& !isReq) {
									// isReq is set before the request because onScrolled fires
									// many times during one fling. Without it, several pages would
									// be requested at once.
									isReq = true;
									mPage++;
									onReqObjData();
								}
							}
						}

						@Override
						public void onScrollStateChanged(
								RecyclerView recyclerView, int newState) {
						}
					});

			refreshLayout.setColorSchemeResources(
					android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);
			refreshLayout
					.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							// Restarts at page 0 and clears isEnd so paging works again after the
							// list was exhausted.
							mPage = 0;
							isReq = true;
							isEnd = false;
							onReqObjData();
						}
					});
		} else
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(int typeCode, List dataList) {
	}

	@Override
	public void onError(int errCode, String message) {
		// A failed first page shows the empty state. A failed later page undoes the increment so
		// the next scroll requests the same page again.
		isReq = false;
		dismissProgressDialog();
		if (mPage == 0)
			mBaseLoadService.showCallback(EmptyCallback.class);
		else
			mPage--;
	}
}
