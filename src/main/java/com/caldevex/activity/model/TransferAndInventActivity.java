/*
 * Serves transfer documents when the goType extra is 1, the default, and inventory-count documents
 * otherwise. Either way it shows a saved tab and an audited tab, both filled with
 * TransferWareFragment or both with InventoryFragment. It records in showtType (4 or 5) which
 * screen the create action opens. A transfer opens at once, while an inventory count first shows a
 * warehouse dialog and continues only if a stock house is set when it closes. onResume clears that
 * shared selection and the shared lists on each return to the foreground.
 */
package com.caldevex.activity.model;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.fragment.inventory.InventoryFragment;
import com.caldevex.fragment.transferware.TransferWareFragment;
import com.caldevex.hj.R;
import com.caldevex.ui.WareHouseListDialog;
import com.caldevex.utils.MySelfInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransferAndInventActivity extends BaseActivity {

    private Intent intent;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BaseTopLayout topLayout;

    private List<Fragment> fgList = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    private String strSale, strUngen;
    private String[] strDate = new String[2];
    private WareHouseListDialog wareDia;
    /**
     * goType comes from the extra; showtType is derived from it in initViews and is the goType
     * sent when creating a document: 4 for transfers, 5 for inventory.
     */
    private int goType, showtType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_ware;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        EventBus.getDefault().register(this);
        goType = intent.getIntExtra("goType", 1);//1表示调拨单，否则为盘点单据

        tabLayout = (TabLayout) findView(R.id.transfer_list_tab);
        viewPager = (ViewPager) findView(R.id.transfer_list_viewpager);
        topLayout = (BaseTopLayout) findView(R.id.transfer_tab_toplayout);
        if (goType == 1) {
            topLayout.setTextTitle(getString(R.string.str_transfer));
        } else {
            topLayout.setTextTitle(getString(R.string.str_inventory));
        }

        strUngen = getString(R.string.str_in_save);
        strSale = getString(R.string.str_in_Auditing);
        strDate = new String[]{
                strUngen, strSale};
        // The branch is the same on every pass, so both pages share one fragment type and
        // showtType ends as 4 or 5; page 0 is the saved tab and page 1 the audited tab.
        for (int i = 0; i < strDate.length; i++) {
            if (goType == 1) {
                showtType = 4;
                fgList.add(TransferWareFragment.newInstance(i, null));
            } else {
                showtType = 5;
                fgList.add(InventoryFragment.newInstance(i, null));
            }
        }
        fragAdapter = new FragmentAdapter(getSupportFragmentManager(), fgList, strDate);
        viewPager.setAdapter(fragAdapter);
        viewPager.setOffscreenPageLimit(fgList.size());
        tabLayout.setupWithViewPager(viewPager);
        // When getContains does not find the RightNewVerificationVoucher210 code in the user's
        // jurisdiction list, the top bar's right image is hidden; the listener below is still set
        // either way.
        if (!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(), CQDValue.RightNewVerificationVoucher210)) {
            topLayout.setImgRightGone();
        }
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                if (showtType == 4) {//调拨
                    intent = new Intent(mActivity, ShowFragmentActivity.class);
                    intent.putExtra("goType", showtType);
                    startActivity(intent);
                } else {   //取仓库
                    // Checks for a null host before building the dialog, which needs the activity
                    // as its context.
                    if (mActivity != null) {
                        onWareDia();
                    }
                }
            }

            @Override
            public void onRightClick2() {
                // goType 6 is always sent here, alongside a showFrag name chosen by the mode.
                intent = new Intent(mActivity, ShowFragmentActivity.class);
                intent.putExtra("goType", 6);
                if (goType == 1) {
                    intent.putExtra("showFrag", "TransferWareFragment"); //调拨单
                } else {
                    intent.putExtra("showFrag", "InventoryFragment");   //盘点单
                }
                startActivity(intent);

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabName(EventTabName tabName) {
        switch (tabName.getTabPos()) {
            case 0:
                strUngen = tabName.getStrName();
                break;
            case 1:
                strSale = tabName.getStrName();
                break;
        }

        strDate = new String[]{
                strUngen, strSale};
        // The full pair is rebuilt, so an update to one tab keeps the other's latest title;
        // positions other than 0 and 1 resend the current pair unchanged.
        fragAdapter.onStrArr(strDate);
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


    /*仓库Dialog*/
    private void onWareDia() {
        // A new dialog is built on every call; the field keeps only the most recent one.
        wareDia = new WareHouseListDialog(mActivity, R.style.floag_dialog);
        Window window = wareDia.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sizes the dialog relative to the screen: its width is the screen width less dip2px of 40
        // and its height the screen height less dip2px of 100, centred with no decor padding.
        lp.width = JsonUtils.getScreenWidth(mActivity) - JsonUtils.dip2px(mActivity, 40.0F);
        lp.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 100.0F);
        window.setAttributes(lp);
        wareDia.show();
        // On any dismissal, cancel included, the next screen opens only if a stock house was set
        // after onResume cleared it to an empty string. Calling equals on the value means it must
        // not be null.
        wareDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!MySelfInfo.getInstance().getMyStockHouse().equals("")) {
                    intent = new Intent(mActivity, ShowFragmentActivity.class);
                    intent.putExtra("goType", showtType);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting these shared values on every return to the foreground drops whatever a screen
        // opened from here left behind. The emptied stock house makes the dialog check above wait
        // for a new choice.
        MySelfInfo.getInstance().getInventList().clear();
        MySelfInfo.getInstance().getTranList().clear();
        MySelfInfo.getInstance().setStrXSCode("");
        MySelfInfo.getInstance().setMyStockHouse("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
