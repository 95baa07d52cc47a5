/*
 * Lists settlements in two tabs, unsettled first and already settled second, each page a
 * SettlementFragment created with its tab index. initViews builds the pages and titles, attaches
 * the tab strip to the pager, registers the activity on the default EventBus and sets the top
 * bar's right action. EventTabName posts delivered on the main thread through onTabName can
 * rewrite both titles, and onDestroy unregisters the subscriber.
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
import com.caldevex.fragment.finance.SettlementFragment;
import com.caldevex.hj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReconciliationActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BaseTopLayout topLayout;

    private List<Fragment> fgList = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    private String strSale, strUngen;
    private String[] strDate = new String[2];

    @Override
    public int getLayoutId() {
        return R.layout.activity_reconciliation;
    }

    @Override
    public void initViews() {
        // Must run exactly once per instance, since EventBus throws on a duplicate registration;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        tabLayout = (TabLayout) findView(R.id.recon_list_tab);
        viewPager = (ViewPager) findView(R.id.recon_list_viewpager);
        topLayout = (BaseTopLayout) findView(R.id.recon_tab_toplayout);

        strUngen = getString(R.string.str_Unsettled);
        strSale = getString(R.string.str_Already_settled);
        strDate = new String[]{
                strUngen, strSale};
        // Page 0 is the unsettled list and page 1 the settled list, matching the order of strDate.
        for (int i = 0; i < strDate.length; i++) {
            fgList.add(SettlementFragment.newInstance(i, "", null));
        }
        fragAdapter = new FragmentAdapter(getSupportFragmentManager(), fgList, strDate);
        viewPager.setAdapter(fragAdapter);
        // Keeps both pages in memory so switching tabs does not rebuild either fragment.
        viewPager.setOffscreenPageLimit(fgList.size());

        tabLayout.setupWithViewPager(viewPager);
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(mActivity, ShowFragmentActivity.class);
                // Sends the current page index as text, "0" or "1", together with goType 14.
                intent.putExtra("partType", viewPager.getCurrentItem() + "");
                intent.putExtra("goType", 14);
                startActivity(intent);
            }

            @Override
            public void onRightClick2() {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabName(EventTabName tabName) {
        switch (tabName.getTabPos()) {
            case 0:
            case 1:
                // Accepted only when the name contains the unsettled label. The parsed array needs
                // two or more entries, and its first two replace the titles of both tabs together.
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
