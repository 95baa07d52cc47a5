/*
 * Loads the goods category tree from "goodsclassify/listTree" under code 6666003 as soon as the
 * views are found, showing a progress dialog until a callback dismisses it. onSuccess parses the
 * reply into GoodsPartTypeBean and wraps the root categories as ISelectAble entries, along with
 * the categories under the first root's first child. Two list views use adapters over leftList and
 * rightList. A left tap moves the highlight, and a right tap fills a CarModelsFragment inside a
 * side drawer and opens it. onDrawVG and onGoneDraw let a caller query and close that drawer.
 */
package com.caldevex.fragment.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.bomchoice.ISelectAble;
import com.telbefen.inface.BaseCallback;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.epc.DataEntity;
import com.caldevex.bean.epc.EMULeftBean;
import com.caldevex.bean.epc.EMURightBean;
import com.caldevex.bean.epc.PecJsonBean;
import com.caldevex.bean.shopbean.ChildListEntity;
import com.caldevex.bean.shopbean.GoodsClassifyTreeEntity;
import com.caldevex.bean.shopbean.GoodsPartTypeBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.fragment.epc.CarModelsFragment;
import com.caldevex.hj.R;
import com.caldevex.presenter.ShopHelper;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  商品分类
 */

public class PartTypeFragment extends BaseFragment implements BaseCallback {

    private DrawerLayout drawerLayout;// 抽屉控件
    private FrameLayout framDraw;// 显示车型控件
    private ListView leftListView;
    private ListView rightListView;
    /**
     * Created on the first right-list tap and reused on every later one.
     */
    private CarModelsFragment fragment;

    private CommonAdapter leftAdapter;
    private CommonAdapter rightAdapter;
    private List<EMULeftBean> leftList = new ArrayList<>();
    private List<EMURightBean> rightList = new ArrayList<>();

    private ShopHelper helper;
    private JSONObject object;
    private Intent intent;
    private DataEntity dataEntity;
    private PecJsonBean pecJsonBean;

    /**
     * Index of the highlighted left row; convert compares each position against it.
     */
    private int leftPos = 0;
    /**
     * Passed, together with brandId, to CarModelsFragment on each right-list tap.
     */
    private String brandCode;
    private String brandId;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_emu;
    }

    @Override
    public void initViews() {
        helper = new ShopHelper(mActivity, this);
        drawerLayout = findView(R.id.emu_drawer_layout);
        framDraw = findView(R.id.emu_list_car_right_frame);
        showProgressDialog();
        leftListView = findView(R.id.emu_list_left);
        rightListView = findView(R.id.emu_list_right);
        // Only appKey is sent; this request carries no token.
        object = new JSONObject();
        object.put("appKey", "android");
        helper.onShopLogin(6666003, object, "goodsclassify/listTree");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        dismissProgressDialog();
        // The whole reply is parsed from its string form without checking the type code, since
        // this fragment issues only this one request.
        GoodsPartTypeBean testBean = JSON.parseObject("" + string, GoodsPartTypeBean.class);
        List<GoodsClassifyTreeEntity> treeList = testBean.getGoodsClassifyTree();

        List<String> stringList = new ArrayList<>();
        List<Object> bomList = new ArrayList<>();
        ArrayList<ISelectAble> data = new ArrayList<>();
        ArrayList<ISelectAble> data2 = new ArrayList<>();
        ArrayList<ISelectAble> data3 = new ArrayList<>();
        for (final GoodsClassifyTreeEntity enti : treeList) {
            // Each root becomes an anonymous ISelectAble exposing its name and id. getArg returns
            // the wrapper itself rather than the entity.
            data.add(new ISelectAble() {
                @Override
                public String getName() {
                    return enti.getClassifyName();
                }

                @Override
                public int getId() {
                    return enti.getId();
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }
        // This reads the child list of the first child of the first root, and is skipped when the
        // tree or that root's child list is empty.
        if (!treeList.isEmpty() && !treeList.get(0).getChildList().isEmpty())
        for (final ChildListEntity enti : treeList.get(0).getChildList().get(0).getChildList()) {
            // Same wrapping one level further down: the children of the first child of the first
            // root.
            data2.add(new ISelectAble() {
                @Override
                public String getName() {
                    return enti.getClassifyName();
                }

                @Override
                public int getId() {
                    return enti.getId();
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }

    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {
        dismissProgressDialog();
    }

    @Override
    public void onError(int errCode, String string) {
        // Any failure replaces the page with the empty state and shows the message.
        dismissProgressDialog();
        mBaseLoadService.showCallback(EmptyCallback.class);
        showToast(string);

    }


    /**
     * 设置左边adapter
     */
    private void onLeftAdapter() {
        // Built once over leftList; later calls only refresh it.
        if (leftAdapter == null) {
            leftAdapter = new CommonAdapter<EMULeftBean>(mActivity, R.layout.item_text, leftList) {
                @Override
                protected void convert(ViewHolder viewHolder, EMULeftBean item, int position) {
                    TextView textView = viewHolder.getView(R.id.item_textvieew);
                    // The selected row gets a white background and the others the line colour, so
                    // the highlight follows leftPos.
                    if (leftPos == position) {
                        textView.setBackgroundResource(R.color.white);
                    } else {
                        textView.setBackgroundResource(R.color.lineColor);
                    }
                    textView.setText(item.getFamilyName());
                }
            };
            leftListView.setAdapter(leftAdapter);
            leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    showProgressDialog();
                    // Guards indexing into leftList. The tapped row's family id goes into a new
                    // PecJsonBean held in locals that shadow the fields of the same names. leftPos
                    // then moves, and notifyDataSetChanged redraws the highlight.
                    if (!leftList.isEmpty()) {
                        DataEntity dataEntity;
                        PecJsonBean pecJsonBean = new PecJsonBean();
                        dataEntity = new DataEntity();
                        dataEntity.setFamilyId(leftList.get(i).getFamilyId());
                        pecJsonBean.setData(dataEntity);

                        leftPos = i;
                        leftAdapter.notifyDataSetChanged();
                    }
                }
            });

        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置右adapter
     */
    private void onRightAdapter() {
        if (rightAdapter == null) {
            rightAdapter = new CommonAdapter<EMURightBean>(mActivity, R.layout.item_text, rightList) {
                @Override
                protected void convert(ViewHolder viewHolder, EMURightBean item, int position) {
                    viewHolder.setText(R.id.item_textvieew, item.getGroupName());
                }
            };
            rightListView.setAdapter(rightAdapter);
            rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The first tap adds CarModelsFragment to the drawer's frame with groupId,
                    // brandCode and brandId as arguments. Later taps call onNotify on the same
                    // instance, so the frame holds one such fragment.
                    if (fragment == null) {
                        fragment = new CarModelsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", rightList.get(i).getGroupId());
                        bundle.putString("brandCode", brandCode);
                        bundle.putString("brandId", brandId);

                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.emu_list_car_right_frame, fragment);
                        transaction.commit();
                    } else {
                        fragment.onNotify(rightList.get(i).getGroupId(), brandCode, brandId);
                    }
                    // The drawer opens after either path, so the model list shows on every tap.
                    drawerLayout.openDrawer(framDraw);
                }
            });
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True while the car-model drawer is open.
     */
    public boolean onDrawVG() {
        return drawerLayout.isDrawerOpen(framDraw);
    }

    /**
     * Closes every drawer of drawerLayout, the model drawer included.
     */
    public void onGoneDraw() {
        drawerLayout.closeDrawers();
    }
}
