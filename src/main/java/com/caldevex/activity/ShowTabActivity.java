/*
 * Hosts one screen chosen by an integer selector in the launching Intent, placing the matching
 * fragment in a single frame and keeping the top bar title in sync. initViews reads the extras
 * into fields, builds a shared argument Bundle for selectors 0 and 1, then calls setSelect, which
 * runs one fragment transaction. Only the stock detail, stock summary and parts list fragments are
 * kept in fields and toggled with hide and show; every other selector adds a newly built fragment.
 * Title changes arrive as EventTabName events on the main thread, and picker results are forwarded
 * to the parts list fragment.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.telbefen.ui.BaseTopLayout;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.backBean.CustomerListBean;
import com.caldevex.bean.backBean.LogisticsListBean;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.order.SearchSaleBean;
import com.caldevex.bean.reqbean.ReqFinanceBean;
import com.caldevex.bean.reqbean.ReqPartBean;
import com.caldevex.bean.reqbean.ReqSeaCustBean;
import com.caldevex.bean.reqbean.ReqSeaOrder;
import com.caldevex.fragment.BillRecordFragment;
import com.caldevex.fragment.customer.CustomerAddFragment;
import com.caldevex.fragment.customer.CustomerListFragment;
import com.caldevex.fragment.finance.PayMentOrderTabFragment;
import com.caldevex.fragment.finance.ReceiptTabFragment;
import com.caldevex.fragment.finance.SettlementDetaFragment;
import com.caldevex.fragment.finance.SettlementFragment;
import com.caldevex.fragment.finance.SettlementSumFragment;
import com.caldevex.fragment.inventory.InventoryFragment;
import com.caldevex.fragment.logistics.LogisticsAddFragment;
import com.caldevex.fragment.logistics.LogisticsListFragment;
import com.caldevex.fragment.order.OrderTimeTypeFragment3;
import com.caldevex.fragment.stock.DetailedStockFragment;
import com.caldevex.fragment.stock.SummaryStockFragment;
import com.caldevex.fragment.transferware.PartsListFragment;
import com.caldevex.fragment.transferware.TransferWareFragment;
import com.caldevex.hj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab 切换Activity
 */

public class ShowTabActivity extends BaseActivity {

    private BaseTopLayout topLayout;
    /**
     * Title shown in the top bar; seeded from the "topTitle" extra, replaced by onTabName, and
     * passed to the finance fragments when they are built.
     */
    private String strTitle;
    private Intent intent;
    private FragmentManager fragmentManager;
    /**
     * Reassigned on every setSelect call, and each transaction is committed at the end of that
     * same call.
     */
    private FragmentTransaction fragmentTransaction;

    private PartsListFragment mPartListFragment;
    /**
     * Kept so a later setSelect with the same selector shows the existing instance instead of
     * adding another; hideFragment hides whichever of these are non-null.
     */
    private Fragment mDetailedFragment, mSummFragment;
    private ReqSeaOrder seaOrder;
    private ReqSeaCustBean custBean;
    /**
     * Arguments for selectors 0 and 1, filled in initViews; it stays null for other selectors, and
     * case 2 of setSelect builds its own local Bundle instead.
     */
    private Bundle bundle;
    /**
     * The initial value is always replaced in initViews by the "intSelete" extra, which falls back
     * to 0 (stock detail) when absent.
     */
    private int intSelete = 10086;

    private ReqPartBean partBean;
    /**
     * Copied into the argument bundle under "isSea" for selectors 0 and 1; 0 when the extra is
     * absent.
     */
    private int isSea = 0;
    private CustomerListBean mCustListBean;
    private LogisticsListBean mLogisBean;
    /**
     * These initial instances are overwritten in initViews by getSerializableExtra, which returns
     * null when the extra was not supplied.
     */
    private SearchSaleBean saleBean = new SearchSaleBean();
    private ReqFinanceBean financeBean = new ReqFinanceBean();


    @Override
    public int getLayoutId() {
        return R.layout.activity_show_tab;
    }

    @Override
    public void initViews() {
       // Registered before setSelect so title events posted by the new fragment reach onTabName;
       // onDestroy unregisters.
       EventBus.getDefault().register(this);
        intent = getIntent();
        topLayout = (BaseTopLayout) findView(R.id.show_tab_top);
        strTitle = intent.getStringExtra("topTitle");
        intSelete = intent.getIntExtra("intSelete",0);
        isSea = intent.getIntExtra("isSea",0);
        partBean = (ReqPartBean) intent.getSerializableExtra("partBean");
        seaOrder = (ReqSeaOrder) intent.getSerializableExtra("seaOrder");
        custBean = (ReqSeaCustBean) intent.getSerializableExtra("custBean");
        mCustListBean = (CustomerListBean) intent.getSerializableExtra("mCustBean");
        mLogisBean = (LogisticsListBean) intent.getSerializableExtra("mLogisBean");
        saleBean = (SearchSaleBean) intent.getSerializableExtra("saleBean");
        financeBean = (ReqFinanceBean) intent.getSerializableExtra("finBean");
        // Only selectors 0 and 1 need the flat stock query fields. Both use the same keys, but
        // selector 1 leaves out Location, Repository and Supplier, and "Flag" falls back to 1 when
        // absent.
        switch (intSelete){
            case 0 :
                bundle = new Bundle();
                bundle.putInt("Flag", intent.getIntExtra("Flag", 1));
                bundle.putString("ComponentCode", intent.getStringExtra("ComponentCode"));
                bundle.putString("ComponentName", intent.getStringExtra("ComponentName"));
                bundle.putString("Origin", intent.getStringExtra("Origin"));
                bundle.putString("Brand", intent.getStringExtra("Brand"));
                bundle.putString("VehicleMode", intent.getStringExtra("VehicleMode"));
                bundle.putString("Location", intent.getStringExtra("Location"));
                bundle.putString("Repository", intent.getStringExtra("Repository"));
                bundle.putString("Supplier", intent.getStringExtra("Supplier"));
                bundle.putInt("isSea", isSea);
                break;
            case 1 :
                bundle = new Bundle();
                bundle.putInt("Flag", intent.getIntExtra("Flag", 1));
                bundle.putString("ComponentCode", intent.getStringExtra("ComponentCode"));
                bundle.putString("ComponentName", intent.getStringExtra("ComponentName"));
                bundle.putString("Origin", intent.getStringExtra("Origin"));
                bundle.putString("Brand", intent.getStringExtra("Brand"));
                bundle.putString("VehicleMode", intent.getStringExtra("VehicleMode"));
                bundle.putInt("isSea", isSea);
                break;
            default:
                break;
        }
        // Runs after the bundle is prepared because cases 0 and 1 attach it as fragment arguments.
        setSelect(intSelete);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabName(EventTabName tabName) {
        // Positions 0 and 1 take the new name outright; position 2 takes it only when it contains
        // the current title. Any other position keeps the title but still reapplies it below.
        switch (tabName.getTabPos()) {
            case 0:
                strTitle = tabName.getStrName();
                break;
            case 1:
                strTitle = tabName.getStrName();
                break;
            case 2:
                // Example: with the title "Parts", an incoming "Parts (12)" contains it and
                // becomes the title, while "Orders" is ignored.
                if (tabName.getStrName().indexOf(strTitle) >= 0) {
                    strTitle = tabName.getStrName();
                }
                break;

        }
        topLayout.setTextTitle(strTitle);
    }

    @Override
    public void initListener() {

    }

    private void setSelect(int intPos) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding the cached fragments first leaves at most the selected cached one visible after
        // the commit.
        hideFragment(fragmentTransaction);
        switch (intPos) {
            case 0:
                // For positions 0 to 2 the first call adds a new fragment with arguments; later
                // calls only show the cached instance.
                if (mDetailedFragment == null) {
                    mDetailedFragment = new DetailedStockFragment();
                    mDetailedFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.show_tab_frame, mDetailedFragment);
                } else {
                    fragmentTransaction.show(mDetailedFragment);
                }
                break;
            case 1:
                if (mSummFragment == null) {
                    mSummFragment = new SummaryStockFragment();
                    mSummFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.show_tab_frame, mSummFragment);
                } else {
                    fragmentTransaction.show(mSummFragment);
                }
                break;
            case 2:
                if (mPartListFragment == null) {
                    mPartListFragment = new PartsListFragment();
                    // This local Bundle shadows the field and carries the parts query bean and the
                    // "partType" extra.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("partBean", partBean);
                    bundle.putString("partType", intent.getStringExtra("partType"));
                    mPartListFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.show_tab_frame, mPartListFragment);
                } else {
                    fragmentTransaction.show(mPartListFragment);
                }
                break;
            // Positions 3 to 15 keep no reference, so each call adds another new instance to the
            // frame and hideFragment cannot hide it.
            case 3:
                // 转仓单查询
                fragmentTransaction.add(R.id.show_tab_frame, TransferWareFragment.newInstance(0,seaOrder));
                break;
            case 4:
                // 库存管理
                fragmentTransaction.add(R.id.show_tab_frame, InventoryFragment.newInstance(0,seaOrder));
                break;
            case 5:
                // 单据记录查询
                fragmentTransaction.add(R.id.show_tab_frame, BillRecordFragment.newInstance(0,seaOrder));
                break;
            case 6:
                // 客户列表
                fragmentTransaction.add(R.id.show_tab_frame, CustomerListFragment.newInstance(1,custBean));
                break;
            case 7:
                // 客户添加或修改
                fragmentTransaction.add(R.id.show_tab_frame, CustomerAddFragment.newInstance(mCustListBean));
                break;
            case 8:
                // 物流商列表
                fragmentTransaction.add(R.id.show_tab_frame, LogisticsListFragment.newInstance(1,custBean));
                break;
            case 9:
                // 物流商添加或修改
                fragmentTransaction.add(R.id.show_tab_frame, LogisticsAddFragment.newInstance(mLogisBean));
                break;
            case 10:
                // 销售单查询
                fragmentTransaction.add(R.id.show_tab_frame, OrderTimeTypeFragment3.newInstance(saleBean.getOrderType(),100,saleBean));
                break;
            // Finance screens 11 to 15 all receive the same leading 2, the current title and the
            // finance filter bean; the summary and detail screens also take an empty string.
            case 11:
                // 结算单列表
                fragmentTransaction.add(R.id.show_tab_frame, SettlementFragment.newInstance(2,strTitle,financeBean));
                break;
            case 12:
                // 结算单汇总表
                fragmentTransaction.add(R.id.show_tab_frame, SettlementSumFragment.newInstance(2,strTitle,"",financeBean));
                break;
            case 13:
                // 结算单详细表
                fragmentTransaction.add(R.id.show_tab_frame, SettlementDetaFragment.newInstance(2,strTitle,"",financeBean));
                break;
            case 14:
                // 收款单列表
                fragmentTransaction.add(R.id.show_tab_frame, ReceiptTabFragment.newInstance(2,strTitle,financeBean));
                break;
            case 15:
                // 付款单列表
                fragmentTransaction.add(R.id.show_tab_frame, PayMentOrderTabFragment.newInstance(2,strTitle,financeBean));
                break;
            // An unmatched selector commits a transaction that only hides the cached fragments.
            default:
                break;
        }
        // Lets the commit proceed even after the activity state has been saved, with the change
        // possibly lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mDetailedFragment != null) {
            transaction.hide(mDetailedFragment);
        }
        if(mSummFragment != null){
            transaction.hide(mSummFragment);
        }
        if(mPartListFragment != null){
            transaction.hide(mPartListFragment);
        }
    }

    /**
     * Dispatches on resultCode, not requestCode; the two matched codes pass the "resultName" extra
     * to the parts list as a warehouse or a position, and are ignored if that fragment was never
     * created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 70707:
                // 选择仓库
                if (mPartListFragment != null) {
                    mPartListFragment.onWareHouse(data.getStringExtra("resultName"));
                }
                break;
            case 70715:
                // 选择仓位
                if (mPartListFragment != null) {
                    mPartListFragment.onWarePos(data.getStringExtra("resultName"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Shows the title read from the "topTitle" extra; later updates come through onTabName.
        topLayout.setTextTitle(strTitle);
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
