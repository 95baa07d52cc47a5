/*
 * Runs a two-level catalogue browser for one brand. A left list shows families, a right list shows
 * the groups of the selected family, and a drawer holds a CarModelsFragment with the models of the
 * tapped group. initViews requests the families through EMUHelper. The reply with type code 1
 * fills the left list and at once requests the groups of the first family, and the reply with type
 * code 2 replaces the right list. Tapping a group adds the child fragment or tells the existing
 * one to reload, then opens the drawer. onDrawVG and onGoneDraw let callers check and close that
 * drawer.
 */
package com.caldevex.fragment.epc;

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
import com.telbefen.inface.BaseCallback;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.epc.DataEntity;
import com.caldevex.bean.epc.EMULeftBean;
import com.caldevex.bean.epc.EMURightBean;
import com.caldevex.bean.epc.PecJsonBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.EMUHelper;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子目录
 */
public class EMUFragment extends BaseFragment implements BaseCallback {
    private String brandId;
    private String brandCode;
    private DataEntity dataEntity;
    private PecJsonBean pecJsonBean;
    private EMUHelper emuHelper;
    private ListView leftListView;
    private ListView rightListView;
    private Intent intent;
    private List<EMULeftBean> leftList = new ArrayList<>();
    private List<EMURightBean> rightList = new ArrayList<>();
    private CommonAdapter leftAdapter;
    private CommonAdapter rightAdapter;
    private DrawerLayout drawerLayout;
    /**
     * The drawer child that hosts CarModelsFragment; it is passed to both openDrawer and
     * isDrawerOpen.
     */
    private FrameLayout framDraw;
    /*车型碎片*/
    private CarModelsFragment fragment;

    /*左侧列表当前选中的位置*/
    private int leftPos = 0;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_emu;
    }

    @Override
    public void initViews() {
        drawerLayout = (DrawerLayout) findView(R.id.emu_drawer_layout);
        framDraw = (FrameLayout) findView(R.id.emu_list_car_right_frame);
        // Without arguments brandId and brandCode stay null. brandId goes into the first request,
        // while brandCode is only passed on to CarModelsFragment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            brandId = bundle.getString("brandId");
            brandCode = bundle.getString("brandCode");
        }
        emuHelper = new EMUHelper(mActivity, this);
        pecJsonBean = new PecJsonBean();
        dataEntity = new DataEntity();
        dataEntity.setBrandId(brandId);
        pecJsonBean.setData(dataEntity);
        emuHelper.onEMULeftList(JSON.toJSON(pecJsonBean).toString());
        showProgressDialog();
        leftListView = (ListView) findView(R.id.emu_list_left);
        rightListView = (ListView) findView(R.id.emu_list_right);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        // EMUHelper delivers a network failure here as the string "error".
        if ("error".equals(string)) {
            onError(typeCode, "网络数据请求失败，请稍后重试");
        }
    }

    @Override
    public void onSuccess(Object bean) {

    }

    /**
     * typeCode tells which request answered: 1 is the family list and 2 is a group list. Both
     * cases hide the progress dialog, which covers the dialog from initViews and the one from a
     * family tap.
     */
    @Override
    public void onSuccess(int typeCode, List dataList) {
        mBaseLoadService.showSuccess();
        dismissProgressDialog();
        switch (typeCode) {
            case 1:
                // Families are appended, not replaced. Because leftPos starts at 0, the first
                // family is highlighted and its groups load without a tap.
                leftList.addAll(dataList);
                onLeftAdapter();
                if (!leftList.isEmpty()) {
                    pecJsonBean = new PecJsonBean();
                    dataEntity = new DataEntity();
                    dataEntity.setFamilyId(leftList.get(0).getFamilyId());
                    pecJsonBean.setData(dataEntity);
                    emuHelper.onEMURigthList(JSON.toJSON(pecJsonBean).toString());
                }
                break;
            case 2:
                // Groups are replaced because each reply belongs to a single family, and the
                // adapter keeps reading this same list instance.
                rightList.clear();
                rightList.addAll(dataList);
                onRightAdapter();
                break;
        }
    }

    @Override
    public void onError(int errCode, String string) {
        dismissProgressDialog();
        mBaseLoadService.showCallback(EmptyCallback.class);
        showToast(string);
    }

    private void onLeftAdapter() {
        // The adapter and its listener are created once over leftList, and later calls only
        // refresh it. This works because leftList is changed in place and never reassigned.
        if (leftAdapter == null) {
            leftAdapter = new CommonAdapter<EMULeftBean>(mActivity, R.layout.item_text, leftList) {
                @Override
                protected void convert(ViewHolder viewHolder, EMULeftBean item, int position) {
                    TextView textView = viewHolder.getView(R.id.item_textvieew);
                    // The selected row gets a white background and every other row gets lineColor.
                    // Both branches are needed because a recycled row view must be reset.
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
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    showProgressDialog();
                    if (!leftList.isEmpty()) {
                        // These local copies shadow the fields, so the pecJsonBean field still
                        // holds the request for the first family.
                        PecJsonBean pecJsonBean = new PecJsonBean();
                        DataEntity dataEntity = new DataEntity();
                        dataEntity.setFamilyId(leftList.get(position).getFamilyId());
                        pecJsonBean.setData(dataEntity);
                        // leftPos changes before notifyDataSetChanged so the redraw moves the
                        // highlight to the tapped row.
                        leftPos = position;
                        leftAdapter.notifyDataSetChanged();
                        emuHelper.onEMURigthList(JSON.toJSON(pecJsonBean).toString());
                    }
                }
            });
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }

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
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The first group tap adds the child fragment into emu_list_car_right_frame,
                    // with the group id and brand values as arguments. Later taps reuse it through
                    // onNotify, which switches the group and reloads its models.
                    if (fragment == null) {
                        fragment = new CarModelsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", rightList.get(position).getGroupId());
                        bundle.putString("brandCode", brandCode);
                        bundle.putString("brandId", brandId);
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.emu_list_car_right_frame, fragment);
                        transaction.commit();
                    } else {
                        fragment.onNotify(rightList.get(position).getGroupId(), brandCode, brandId);
                    }
                    // The drawer opens on every group tap, whether the child was just added or
                    // only notified.
                    drawerLayout.openDrawer(framDraw);
                }
            });
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports whether the models drawer is open. onGoneDraw uses closeDrawers, which closes every
     * drawer of the layout, not only framDraw.
     */
    public boolean onDrawVG() {
        return drawerLayout.isDrawerOpen(framDraw);
    }

    public void onGoneDraw() {
        drawerLayout.closeDrawers();
    }
}
