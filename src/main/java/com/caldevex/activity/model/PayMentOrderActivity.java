/*
 * Shows payment orders in two tabs, each a PayMentOrderTabFragment created with its index 0 or 1,
 * titled with the not-audited and audited strings. initViews registers on the EventBus and builds
 * the whole pager. The top bar's first right action opens PayMentReceiptActivity, and the second
 * opens ShowFragmentActivity with goType 17 for the current tab. EventTabName events replace both
 * tab titles, and onDestroy unregisters the activity.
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
import com.caldevex.fragment.finance.PayMentOrderTabFragment;
import com.caldevex.hj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 付款单
 */
public class PayMentOrderActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;


    private FragmentAdapter fragAdapter;
    private List<Fragment> fgList = new ArrayList<>();

    private Intent intent ;
    private BaseTopLayout topLayout;

    private String strUngen;
    private String strSale;
    /**
     * Default titles, replaced by event-supplied titles in onTabName.
     */
    private String [] strDate = new String [2];


    public int getLayoutId() {
        return R.layout.activity_recon_receipt;
    }

    public void initViews() {
        EventBus.getDefault().register(this);

        intent = getIntent();
        tabLayout = (TabLayout) findView(R.id.receipt_list_tab);
        viewPager = (ViewPager) findView(R.id.receipt_list_viewpager);
        topLayout = (BaseTopLayout) findView(R.id.receipt_tab_toplayout);
        topLayout.setTextTitle(getString(R.string.str_payment_order));

        strUngen = getString(R.string.str_no_Auditing);
        strSale = getString(R.string.str_in_Auditing);
        strDate = new String[]{strUngen, strSale};

        // Fragment i is created for tab i, so fgList indices match strDate indices.
        for (int i=0;i<2;i++){
            fgList.add(PayMentOrderTabFragment.newInstance(i,"",null));
        }

        fragAdapter = new FragmentAdapter(getSupportFragmentManager(), fgList,
                strDate);

        viewPager.setAdapter(fragAdapter);
        // Keeps both pages alive so neither fragment is rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(fgList.size());
        tabLayout.setupWithViewPager(viewPager);

        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                intent = new Intent(mActivity, PayMentReceiptActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRightClick2() {
                intent = new Intent(mActivity, ShowFragmentActivity.class);
                // Tags the request with the current page; page 1, for example, gives "Receipt1".
                intent.putExtra("partType", "Receipt" + viewPager.getCurrentItem());
                intent.putExtra("goType", 17);
                startActivity(intent);

            }
        });

    }

    public void initListener() {


    }


    public void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabName(EventTabName tabName) {

        // Positions 0 and 1 take the same path; other positions are ignored.
        switch (tabName.getTabPos()) {
            case 0:
            case 1:

                // Acts only when the event text contains the current first title. The text is then
                // split by StringUtils.onStrToArr and its first two entries become the tab titles,
                // so it must yield at least two entries.
                if (tabName.getStrName().indexOf(strUngen)>=0){
                    String [] strTile = StringUtils.onStrToArr(tabName.getStrName());
                    String [] strTile1 = new String[]{strTile[0],strTile[1]};
                    fragAdapter.onStrArr(strTile1);
                }
                break;
            default:
                break;
        }


    }



    public void processClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
