/*
 * Shows the shop management screen, with a goods tab and a supply tab. When no shop token is
 * stored, it first logs in with the stored shop credentials (code 6666001) and saves the returned
 * token. The tabs are built either right away or after that login succeeds. Choosing the second
 * tab opens a "not yet available" dialog. Closing the dialog posts EventNoShopBean, which this
 * fragment receives to return to the first tab. Any request error closes the host activity.
 */
package com.caldevex.fragment.commodity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.caldevex.activity.shopping.AddGoodsSupplyActivity;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.eventbean.EventNoShopBean;
import com.caldevex.bean.shopback.SPLoginDataBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.ShopHelper;
import com.caldevex.ui.ShowToastDialog;
import com.caldevex.utils.MySelfInfo;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城管理　页面
 */

public class CommodityManagementFragment extends BaseFragment implements BaseCallback {
    private ImageView imgBack;
    private LinearLayout linAddGood;
    private SegmentTabLayout tabLayout;
    /**
     * Tab titles; their order matches the two child fragments added in onDataTab.
     */
    private String[] mTitles = {"商品", "货源"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    private ViewPager viewPager;
    private ShopHelper logHelper;
    private TextView bomTextName;
    private JSONObject logObj;
    private SPLoginDataBean loginDataBean;
    private Intent intent;


    @Override
    protected int onCreateFragmentView() {
        return R.layout.activity_commodity_management;
    }

    @Override
    public void initViews() {
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        logHelper = new ShopHelper(mActivity, this);
        tabLayout = (SegmentTabLayout) findView(R.id.commodity_manage_tabLayout);
        imgBack = (ImageView) findView(R.id.commodity_manage_img_back);
        viewPager = (ViewPager) findView(R.id.commodity_manage_viewpager);
        linAddGood = (LinearLayout) findView(R.id.commodity_manage_lin_add_goods);
        bomTextName = (TextView) findView(R.id.commodity_manage_bom_text_name);
        // An empty stored token means there is no shop session yet, so building the tabs waits for
        // the login reply.
        if (MySelfInfo.getInstance().getStrToken().equals("")) {
            onLogin();
        } else {
            onDataTab();
        }

    }

    /**
     * 进行商城登录
     */
    private void onLogin() {
        logObj = new JSONObject();
        logObj.put("username", MySelfInfo.getInstance().getMyShopName());
        logObj.put("password", MySelfInfo.getInstance().getMyShopPass());
        logObj.put("appKey", "android");
        showProgressDialog();
        // The reply comes back through onSuccess with code 6666001.
        logHelper.onShopLogin(6666001, logObj, "login");
    }

    @Override
    public void initListener() {
        linAddGood.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        bomTextName.setText("商城账号：" + MySelfInfo.getInstance().getMyShopName());


    }

    /**
     * 设置碎片
     */
    private void onDataTab() {
        // Runs once per initViews, either directly or after a successful login.
        tabLayout.setTabData(mTitles);
        mFragments.add(new GoodsFragment());
        mFragments.add(new NoShopFragment());
        fragAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(fragAdapter);
        // An offscreen limit equal to the fragment count (2) keeps both pages attached while the
        // user switches between them.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setCurrentItem(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes; the tab listener above covers
                // the other direction.
                tabLayout.setCurrentTab(position);
                // Page 1 is not available. The dialog's dismissal sends the pager back to page 0
                // through onTabBus.
                if (position == 1) {
                    onShowDia();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_manage_img_back:
                mActivity.finish();
                break;
            case R.id.commodity_manage_lin_add_goods:
                intent = new Intent(mActivity, AddGoodsSupplyActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object data) {
        dismissProgressDialog();
        switch (typeCode) {
            case 6666001:
                loginDataBean = JSONObject.parseObject((String) data, SPLoginDataBean.class);
                // A blank token counts as a failed login and leaves the tabs unbuilt.
                if (!loginDataBean.getToken().equals("")) {
                    showToast("登录云商成功");
                    MySelfInfo.getInstance().setStrToken(loginDataBean.getToken());
                    onDataTab();
                } else {
                    showToast("请重试");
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
        // Any failure, including a failed login, closes the host activity.
        getActivity().finish();
    }

    private void onShowDia() {
        ShowToastDialog toastDialog = new ShowToastDialog(mActivity, R.style.floag_dialog, "此功能暂未开通");
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = toastDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.CENTER);
        // Centres the dialog and sets its width to the display width less 60 pixels, so a
        // 1080-pixel display gives 1020.
        lp.width = display.getWidth() - 60; // 设置宽度
        toastDialog.show();
        toastDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Goes out as an EventBus event, which this fragment receives in onTabBus.
                EventBus.getDefault().post(new EventNoShopBean(1));
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabBus(EventNoShopBean shopBean) {
        viewPager.setCurrentItem(0);
    }
}
