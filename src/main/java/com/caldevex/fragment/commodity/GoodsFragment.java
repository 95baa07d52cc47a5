/*
 * Hosts a banner above two tabs, held in a ViewPager tied to a TabLayout. Selecting the second tab
 * opens a centred dialog saying the feature is not yet open. Dismissing that dialog posts an
 * EventNoShopBean. This fragment, registered on EventBus from initViews to onDestroy, receives the
 * event on the main thread and switches back to the first tab.
 */
package com.caldevex.fragment.commodity;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.eventbean.EventNoShopBean;
import com.caldevex.hj.R;
import com.caldevex.ui.ShowToastDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配件Fragment
 */
public class GoodsFragment extends BaseAdapterFragment implements BGABanner.Adapter{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<String> imgList = new ArrayList<>();
    private BGABanner bgaBanner;
    private FragmentAdapter fragAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, in the same order as the fragments added in initData.
     */
    private String[] mTitles = new String[]{"出售中", "已下架"};

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_goods;
    }

    @Override
    public void initViews() {
        // This registration is matched by the unregister in onDestroy; without it onTabBus would
        // never be called.
        EventBus.getDefault().register(this);
        bgaBanner = (BGABanner) findView(R.id.goods_fragment_banner);
        tabLayout = (TabLayout)findView(R.id.goods_fragment_tab);
        bgaBanner.setAdapter(this);
        viewPager = (ViewPager)findView(R.id.goods_fragment_viewpager);
    }

    @Override
    public void initListener() {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabBus(EventNoShopBean shopBean){
        // Any EventNoShopBean, whatever its value, returns the pager to the first tab.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        imgList.add("1");
        imgList.add("2");
        imgList.add("3");
        // The banner gets three entries, each shown with the banner_goods_item layout.
        bgaBanner.setData(R.layout.banner_goods_item,imgList,null);
        mFragments.add(new GoodsListFragment());
        mFragments.add(new NoShopFragment());
        fragAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTitles);

        viewPager.setAdapter(fragAdapter);
        // The limit equals the page count, 2, so neither tab's fragment is torn down while the
        // other is shown.
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the second tab; choosing it always brings up the dialog.
                if (position ==1){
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

    }

    private void onShowDia(){
        final ShowToastDialog toastDialog = new ShowToastDialog(mActivity,R.style.floag_dialog,"此功能暂未开通");
        final WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = toastDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.CENTER);
        // The dialog width is set to the screen width less 60 pixels.
        lp.width = display.getWidth()-60;
        toastDialog.show();
        toastDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Closing the dialog posts the event that onTabBus handles, so the second tab does
                // not stay selected.
                EventBus.getDefault().post(new EventNoShopBean(1));
            }
        });
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
