/*
 * Shows receipts in two swipeable tabs, with the not-yet-audited list first and the audited list
 * second, each a ReceiptTabFragment created with its tab index. initViews builds the pages and
 * titles, links the tab strip to the pager and sets the top bar's two right-side actions. It also
 * registers the activity on the default EventBus. onTabName then receives EventTabName posts on
 * the main thread and can replace both tab titles at once, and onDestroy removes the registration.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.StringUtils;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.fragment.finance.ReceiptTabFragment;
import com.caldevex.hj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReconReceiptActivity extends BaseActivity {

    /**
     * Holds the launching intent at first, then is overwritten by each top-bar click with the
     * intent that click starts.
     */
    private Intent intent;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BaseTopLayout topLayout;

    private List<Fragment> fgList = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    private String strSale, strUngen;
    private String[] strDate = new String[2];

    @Override
    public int getLayoutId() {
        return R.layout.activity_recon_receipt;
    }

    @Override
    public void initViews() {
        // EventBus throws if the same subscriber is registered twice, so this must run once per
        // instance and stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        intent = getIntent();
        tabLayout = (TabLayout) findView(R.id.receipt_list_tab);
        viewPager = (ViewPager) findView(R.id.receipt_list_viewpager);
        topLayout = (BaseTopLayout) findView(R.id.receipt_tab_toplayout);


        strUngen = getString(R.string.str_no_Auditing);
        strSale = getString(R.string.str_in_Auditing);
        strDate = new String[]{
                strUngen, strSale};
        // One fragment per title: index 0 is the not-audited tab and index 1 the audited tab, in
        // the same order as strDate.
        for (int i = 0; i < strDate.length; i++) {
            fgList.add(ReceiptTabFragment.newInstance(i, "", null));
        }
        fragAdapter = new FragmentAdapter(getSupportFragmentManager(), fgList, strDate);
        viewPager.setAdapter(fragAdapter);
        // With two pages, a limit equal to the page count keeps both fragments alive while swiping
        // instead of rebuilding them.
        viewPager.setOffscreenPageLimit(fgList.size());
        tabLayout.setupWithViewPager(viewPager);
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                intent = new Intent(mActivity, EstablishReceiptActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRightClick2() {
                intent = new Intent(mActivity, ShowFragmentActivity.class);
                // The current page index is appended, giving "Receipt0" on the first tab and
                // "Receipt1" on the second.
                intent.putExtra("partType", "Receipt" + viewPager.getCurrentItem()); //收款单
                intent.putExtra("goType", 16);
                startActivity(intent);

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabName(EventTabName tabName) {
        switch (tabName.getTabPos()) {
            case 0:
            case 1:
                // Only names containing the not-audited label are applied. The split must yield at
                // least two parts or strTile[1] throws ArrayIndexOutOfBoundsException, and the
                // first two parts become the new titles for both tabs together.
                if (tabName.getStrName().indexOf(strUngen) >= 0) {
                    String[] strTile = StringUtils.onStrToArr(tabName.getStrName());
                    String[] strTile1 = new String[]{strTile[0], strTile[1]};
                    fragAdapter.onStrArr(strTile1);
                }
                break;
        }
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
