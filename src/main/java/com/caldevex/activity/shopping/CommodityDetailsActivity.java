/*
 * Edits an ordered list of image paths received in the "imgList" extra: a RecyclerView shows them,
 * an ItemTouchHelper lets rows be dragged, and row buttons move, delete or add images through the
 * photo picker. Picker results arrive in onActivityResult, are stored in imgList2 and passed to
 * the handler, which either inserts one image or replaces the whole list depending on isReplace.
 * The adapter is built over this same imgList, so every change to imgList is followed by a notify
 * call. The right title button posts the final paths on EventBus and closes the screen.
 */
package com.caldevex.activity.shopping;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.telbefen.ui.BaseTopLayout;
import com.caldevex.adapter.RecyclerListAdapter;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.shopbean.AddImgUrlBean;
import com.caldevex.hj.R;
import com.caldevex.ui.helper.OnStartDragListener;
import com.caldevex.ui.helper.SimpleItemTouchHelperCallback;
import com.caldevex.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：商品详情
 */

public class CommodityDetailsActivity extends BaseActivity
        implements OnStartDragListener{

    private BaseTopLayout topLayout;
    private RecyclerListAdapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Buffer for the picker's latest selection; it is cleared before each picker launch and
     * reassigned in onActivityResult.
     */
    private ArrayList<String> imgList2 = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Tells the handler which picker was opened: true after the single-image picker, false after
     * the bulk picker.
     */
    private boolean isReplace = false;
    /**
     * Index where a single picked image is inserted, one past the tapped row.
     */
    private int intRepl = 0;
    private List<AddImgUrlBean> urlList = new ArrayList<>();
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_details;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        topLayout = (BaseTopLayout) findView(R.id.add_commodity_details_toplayout);
        imgList = intent.getStringArrayListExtra("imgList");
        recyclerView = (RecyclerView)findView(R.id.commodity_details_recyclerview);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // 添加分隔线
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
    }

    @Override
    public void initListener() {
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                // Each path is wrapped in AddImgUrlBean in the list's current order, so reordering
                // by drag or by the move-up button shows in the posted list.
                for (String str:imgList) {
                    urlList.add(new AddImgUrlBean(str));
                }
                EventBus.getDefault().post(urlList);
                finish();
            }

            @Override
            public void onRightClick2() {

            }
        });
    }

    @Override
    public void initData() {
        //设置适配器
        adapter = new RecyclerListAdapter(mActivity,this,imgList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The callback passes drag and swipe events to the adapter, and onStartDrag below lets a
        // row start a drag through this helper.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        //调用监听
        adapter.setOnItemClickLitener(new RecyclerListAdapter.OnItemClickLitener() {
            @Override
            public void onBomAddImg(View view, int position) {
                isReplace = false;
                imgList2.clear();
                // Together the two tests allow the bulk picker only while at most 9 images are
                // present; with 10 the toast is shown instead.
                if(imgList.size() < 11 && imgList.size() != 10){
                    PhotoPicker.builder()
                            .setPhotoCount(10)
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setPreviewEnabled(false)
                            .setSelected(imgList)
                            .start(mActivity);
                }else {
                    showToast("最多添加10张");
                }
            }

            @Override
            public void onTopImg(View view,int position) {
                // Swaps the row with the one above it; moving from position 1 lands it at index 0,
                // the top, so the tapped control is hidden there.
                adapter.onItemMove(position,position -1);
                if (position - 1 == 0){
                    view.setVisibility(View.GONE);
                }else{
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDelete(View view, int position) {
                adapter.onItemDismiss(position);
            }

            @Override
            public void onAddImg(View view, int position) {
                // Only one photo is picked, and nothing happens once 10 images exist. For a tap on
                // position 2 the picked image will be inserted at index 3.
                if (imgList.size()<10){
                    isReplace = true;
                    intRepl = position + 1;
                    imgList2.clear();
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setPreviewEnabled(false)
                            .setSelected(imgList2)
                            .start(mActivity);
                }
            }
        });
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // In replace mode only the first picked path is inserted and isReplace is reset; an
            // empty selection leaves the list untouched. Otherwise the list is rebuilt from the
            // picker's selection, which was opened with imgList preselected.
            if (isReplace){
                if (!imgList2.isEmpty()){
                    isReplace = false;
                    imgList.add(intRepl,imgList2.get(0));
                    adapter.notifyDataSetChanged();
                }
            }else{
                imgList.clear();
                imgList.addAll(imgList2);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void processClick(View v) {

    }

    //拖拽
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    //选择图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 233 and non-null data is used, and the
        // selection is applied through the handler rather than here.
        if (resultCode == RESULT_OK) {
            if(requestCode == 233){
                if(data!=null){
                    imgList2 = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

}
