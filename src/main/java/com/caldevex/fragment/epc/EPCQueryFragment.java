/*
 * Shows a vehicle's parts catalogue. A request built from the vehicleId argument fetches part
 * groups. Groups whose level is not "1" become scrollable tabs, and selecting a tab requests and
 * lists that group's parts. Replies arrive through the BaseCallback methods keyed by typeCode: 1
 * carries PartGroupBean items and 2 carries PartBean items, and both fill the shared lists
 * groupList, tabList and partBeanList. onPos holds the position last loaded so the tab listeners
 * do not repeat a request, and a PartTabEventBean received over EventBus is held until onResume
 * selects the tab with the matching name.
 */
package com.caldevex.fragment.epc;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telbefen.inface.BaseCallback;
import com.caldevex.CQDValue;
import com.caldevex.activity.epc.EPCImageviewActivity;
import com.caldevex.activity.epc.PartsDetailsActivity;
import com.caldevex.activity.epc.PartsTabActivity;
import com.caldevex.adapter.epc.EPCPartsAdapter;
import com.caldevex.adapter.epc.HotAdapter;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.epc.CarModelsBean;
import com.caldevex.bean.epc.DataEntity;
import com.caldevex.bean.epc.PartBean;
import com.caldevex.bean.epc.PartGroupBean;
import com.caldevex.bean.epc.PartTabEventBean;
import com.caldevex.bean.epc.PecJsonBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.OEHelper;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EPCQueryFragment extends BaseFragment implements BaseCallback {

    private ImageView imgTop, imgAdd, imgEmpty, imgConfig;
    private TextView textCarName, textRemark, textCode, textRe;
    private TabLayout tabLayout;
    private ListView listView;
    private Intent intent;

    private OEHelper oeHelper;
    private PecJsonBean pecJsonBean;
    private DataEntity dataEntity;
    private PartTabEventBean tabEventBean;
    private List<PartGroupBean> groupList = new ArrayList<>();
    private List<PartGroupBean> tabList = new ArrayList<>();
    private List<PartGroupBean> topList = new ArrayList<>();
    private List<PartBean> partBeanList = new ArrayList<>();
    private CarModelsBean carModelsBean;

    private String vehicleId, carName, remarkName, brandCode, brandId;

    /**
     * Starts at 100000, which no tab position reaches, so the first selection always differs and
     * triggers a load; initPartData and onResume overwrite it with the position being loaded.
     */
    private int onPos = 100000;
    private EPCPartsAdapter adapter;
    /**
     * Set when a PartTabEventBean arrives and cleared by the next onResume, so each event moves
     * the tab selection at most once.
     */
    private boolean isRe = false;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_epcquery;
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy; without this registration onPartList never
        // receives events.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            vehicleId = bundle.getString("vehicleId");
            carName = bundle.getString("carName");
            remarkName = bundle.getString("remarkName");
            brandCode = bundle.getString("brandCode");
            brandId = bundle.getString("brandId");
            carModelsBean = (CarModelsBean) bundle.getSerializable("carModel");
        }
        oeHelper = new OEHelper(mActivity, this);
        tabLayout = (TabLayout) findView(R.id.epc_query_tab);
        listView = (ListView) findView(R.id.epc_query_bom_listview);
        imgTop = (ImageView) findView(R.id.item_epc_query_img);
        imgAdd = (ImageView) findView(R.id.epc_query_img_add);
        imgEmpty = (ImageView) findView(R.id.epc_query_bom_empty);
        textCarName = (TextView) findView(R.id.item_epc_query_text_name);
        textRemark = (TextView) findView(R.id.item_epc_query_text_vehicle_name);
        textCode = (TextView) findView(R.id.item_epc_query_text_oe_code);
        textRe = (TextView) findView(R.id.item_epc_query_text_relevant);
        imgConfig = (ImageView) findView(R.id.item_epc_query_img_right);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // This first request body holds only the vehicle id, and onNetReload resends whatever
        // pecJsonBean holds until initPartData replaces the field.
        pecJsonBean = new PecJsonBean();
        dataEntity = new DataEntity();
        dataEntity.setVehicleId(vehicleId);
        pecJsonBean.setData(dataEntity);
        oeHelper.onStructure(JSON.toJSON(pecJsonBean).toString());

        // tabList is still empty here, so this call adds no tabs and only attaches the selection
        // listener. That listener is already in place when onSuccess adds the tabs and TabLayout
        // selects the first one, which loads position 0.
        onTab();
        mBaseLoadService.showSuccess();
        showProgressDialog();
    }

    @Override
    public void initListener() {
        imgAdd.setOnClickListener(this);
        imgTop.setOnClickListener(this);
        textRe.setOnClickListener(this);
        imgConfig.setOnClickListener(this);
    }

    @Override
    public void initData() {
        textRe.setText("车辆配置");
        textRe.setVisibility(View.GONE);
        imgConfig.setVisibility(View.GONE);
        textCarName.setText(carName);
        textCode.setText(remarkName);
        textRemark.setText(remarkName);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.epc_query_img_add:
                // With no tabs, getSelectedTabPosition returns -1 and tabList.get would throw, so
                // the screen is opened only once tabs exist.
                if (tabList != null && !tabList.isEmpty()) {
                    intent = new Intent(mActivity, PartsTabActivity.class);
                    // The whole groupList is passed, including level "1" groups, together with
                    // only the name of the selected tab.
                    intent.putExtra("groupList", (Serializable) groupList);
                    intent.putExtra("succStr", tabList.get(tabLayout.getSelectedTabPosition()).getName());
                    startActivity(intent);
                }
                break;
            case R.id.item_epc_query_img:
                // The car image request carries only the vehicle id, while the part image request
                // in onAdapter also adds oeId and brandCode.
                PecJsonBean imgBean = new PecJsonBean();
                DataEntity imgData = new DataEntity();
                imgData.setVehicleId(vehicleId);
                imgBean.setData(imgData);
                intent = new Intent(mActivity, EPCImageviewActivity.class);
                intent.putExtra("imgType", CQDValue.EMU_CAR_IMG);
                intent.putExtra("imgJson", JSON.toJSON(imgBean).toString());
                startActivity(intent);
                break;
            case R.id.item_epc_query_text_vehicle_name:
            case R.id.item_epc_query_img_right:
                intent = new Intent(mActivity, EPCImageviewActivity.class);
                // carModelsBean is null when the fragment was created without an arguments bundle.
                intent.putExtra("carModel", carModelsBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {
        oeHelper.onStructure(JSON.toJSON(pecJsonBean).toString());
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, Object result) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {
        dismissProgressDialog();
        switch (typeCode) {
            case 1:
                groupList.addAll(dataList);
                if (!groupList.isEmpty()) {
                    // Each group goes to exactly one list and keeps groupList order: level "1"
                    // goes into topList and any other level goes into tabList. For example, levels
                    // [1, 2, 2] give one top entry and two tabs.
                    for (int i = 0; i < groupList.size(); i++) {
                        if (!groupList.get(i).getLevel().equals("1")) {
                            tabList.add(groupList.get(i));
                        } else {
                            topList.add(groupList.get(i));
                        }
                    }
                    if (!tabList.isEmpty()) {
                        // Each onTab call attaches another selection listener. Whichever listener
                        // fires first calls initPartData, which sets onPos, so the other sees a
                        // match and sends nothing.
                        onTab();
                    }
                }
                break;
            // Type 2 is the part list for the selected group; each response replaces partBeanList
            // so results from different tabs do not mix.
            case 2:
                partBeanList.clear();
                partBeanList.addAll(dataList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // onAdapter builds a fresh adapter only when parts arrived. On an empty reply the
                // old adapter stays attached over the now-empty list, so no rows are shown.
                onAdapter();
                break;
        }
    }

    @Override
    public void onError(int errCode, String message) {
        dismissProgressDialog();
        showToast(message);
        // Code 1 replaces the whole page with the empty state, since without groups there are no
        // tabs; any other code only gives the list an empty view.
        if (errCode == 1) {
            mBaseLoadService.showCallback(EmptyCallback.class);
        } else {
            listView.setEmptyView(imgEmpty);
        }
    }

    private void onTab() {
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i).getName()));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips a position that was just loaded, such as when onResume sets onPos before
                // calling select.
                if (onPos != tabLayout.getSelectedTabPosition()) {
                    initPartData(tabLayout.getSelectedTabPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartList(PartTabEventBean eventBean) {
        // This method only stores the event; the tab change happens in onResume once the fragment
        // is back in the foreground.
        tabEventBean = eventBean;
        isRe = true;
    }

    private void onAdapter() {
        if (!partBeanList.isEmpty()) {
            // The adapter is given partBeanList itself, so the index passed to either click
            // handler reads the same list the rows were drawn from.
            adapter = new EPCPartsAdapter(mActivity, partBeanList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(mActivity, PartsDetailsActivity.class);
                    intent.putExtra("partBean", (Serializable) partBeanList.get(i));
                    intent.putExtra("vehicleId", vehicleId);
                    intent.putExtra("brandCode", brandCode);
                    intent.putExtra("brandId", brandId);
                    startActivity(intent);
                }
            });
            // The adapter's own click opens the part image, built from the clicked part's oeId
            // plus the fragment's brandCode and vehicleId.
            adapter.setOnItemClickLitener(new HotAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    PecJsonBean imgBean = new PecJsonBean();
                    DataEntity imgData = new DataEntity();
                    imgData.setOeId(partBeanList.get(position).getOeId());
                    imgData.setBrandCode(brandCode);
                    imgData.setVehicleId(vehicleId);
                    imgBean.setData(imgData);
                    intent = new Intent(mActivity, EPCImageviewActivity.class);
                    intent.putExtra("imgType", CQDValue.EMU_PART_IMG);
                    intent.putExtra("imgJson", JSON.toJSON(imgBean).toString());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Empties the current list and refreshes the adapter before the new request, so parts from the
     * previous tab are never shown while the new ones load; a previous tab's pending part request
     * is cancelled so its late reply cannot replace the new tab's parts.
     */
    private void initPartData(int intPos) {
        // onPos takes the selected position rather than intPos. In onResume the two match because
        // the tab at i is selected just before this call.
        onPos = tabLayout.getSelectedTabPosition();
        OkGo.getInstance().cancelTag(oeHelper);
        partBeanList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pecJsonBean = new PecJsonBean();
        dataEntity = new DataEntity();
        dataEntity.setVehicleId(vehicleId);
        dataEntity.setBrandCode(brandCode);
        // intPos must be a valid tabList index; tab positions equal tabList indexes because onTab
        // adds one tab per entry in order.
        dataEntity.setPartGroupId(tabList.get(intPos).getId());
        pecJsonBean.setData(dataEntity);
        // 查询零件信息
        oeHelper.onPart(JSON.toJSON(pecJsonBean).toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this unregister, the EventBus would keep delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isRe is cleared before the search, so the event is consumed even when no tab name
        // matches.
        if (tabEventBean != null && isRe == true) {
            isRe = false;
            for (int i = 0; i < tabList.size(); i++) {
                if (tabList.get(i).getName().equals(tabEventBean.getStrTab())) {
                    Class clz = tabLayout.getClass();
                    // onPos is set before select() so the selection listeners see the same
                    // position and skip, leaving the explicit initPartData below as the only
                    // request.
                    onPos = i;
                    try {
                        // scroll the tab strip to the chosen tab via the private TabLayout method
                        Method animateToTab = clz.getDeclaredMethod("animateToTab", Integer.TYPE);
                        animateToTab.setAccessible(true);
                        animateToTab.invoke(tabLayout, i);
                        tabLayout.getTabAt(i).select();
                        initPartData(i);
                        // Stops at the first tab whose name matches tabEventBean's tab string.
                        break;
                    } catch (Exception e) {
                        // If reflection throws, select and initPartData are skipped, so the
                        // previous tab and its parts stay on screen.
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }
    }
}
