/*
 * Hosts one of several search, stock, inventory and logistics screens inside a single frame,
 * chosen by the integer goType extra. initViews reads the extras, and initData passes goType to
 * setSelect. setSelect hides the cached fragments, then adds or shows the one for that value in a
 * single transaction and commits it. Lower values keep their fragment in a field and hand it
 * arguments in a Bundle, while the higher values add a new instance without keeping a reference.
 * onActivityResult forwards a picked name from child activities to the cached fragments, chosen by
 * result code.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.caldevex.base.BaseActivity;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.fragment.commodity.PartTypeFragment;
import com.caldevex.fragment.inventory.InventoryBillFragment;
import com.caldevex.fragment.logistics.LogisticsSeaListFragment;
import com.caldevex.fragment.order.OrderDeliveryFragment1;
import com.caldevex.fragment.search.SearchContactsFragment;
import com.caldevex.fragment.search.SearchCustomerFragment;
import com.caldevex.fragment.search.SearchFinanceFragment;
import com.caldevex.fragment.search.SearchOrderFragment;
import com.caldevex.fragment.search.SearchPartsFragment;
import com.caldevex.fragment.search.SearchPartsGoodsFragment;
import com.caldevex.fragment.search.SearchPaymentFragment;
import com.caldevex.fragment.search.SearchReceiptFragment;
import com.caldevex.fragment.search.SearchSaleFragment;
import com.caldevex.fragment.search.SearchStockFragment;
import com.caldevex.fragment.search.SearchSummaryFragment;
import com.caldevex.fragment.stock.PartDetailedFragment;
import com.caldevex.fragment.transferware.TransferBillFragment;
import com.caldevex.hj.R;

/**
 * description:显示Fragment界面
 */

public class ShowFragmentActivity extends BaseActivity {

    private Intent intent;
    /**
     * Values 0 to 17 select a screen in setSelect, and any other value adds nothing to the
     * transaction. A missing extra gives 0, the part-details screen.
     */
    private int goType; // 0 配件详情,1 查询库存,2 库存汇总
    /**
     * Handed to the part search, sale search and finance search screens.
     */
    private String partType;        // 类型
    /**
     * Handed to the order search and contacts search screens.
     */
    private String showFrag;
    /**
     * Part record for the part-details screen; null when the caller did not put it in the intent.
     */
    private InventoriesGroupBean detaBean;

    private Fragment partDetaFragment;      // 配件详情/库存查询
    private Fragment mStockDetaFragment;    // 库存详情界面
    private Fragment mStockSummaryFragment; // 库存汇总界面
    /**
     * This field and the inventory and order search fields keep their concrete types because
     * onActivityResult calls their own methods.
     */
    private TransferBillFragment mTFBFragment;           //  调仓界面
    private Fragment mSeaPartFragment;        // 搜索配件
    private InventoryBillFragment mInvenFragment;        // 盘点
    private SearchOrderFragment mSeaOrderFragment;        // 搜索
    private Fragment mSeaCustFragment;        // 搜索订货/客户
    private Fragment mQueryLogisListFragment; // 物流页面
    private Fragment mPartGoodsFragment;      // 配件详情-商品列表

    private FragmentManager fragmentManager;
    /**
     * A fresh transaction is begun on each setSelect, since a transaction can be committed only
     * once.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        goType = intent.getIntExtra("goType", 0); // Type
        partType = intent.getStringExtra("partType");
        showFrag = intent.getStringExtra("showFrag");
        detaBean = (InventoriesGroupBean) intent.getSerializableExtra("detaBean");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // setSelect is called only here, with the goType read in initViews.
        setSelect(goType);
    }

    @Override
    public void processClick(View v) {
    }

    /**
     * 设置当前选中,显示
     *
     * @param i
     */
    private void setSelect(int i) {
        // 开启一个FragmentTransaction
        // transaction对fragment进行一次事务操作
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding first keeps only the selected fragment visible when the frame holds several.
        hideFragment(fragmentTransaction);

        switch (i) {
            case 0:
                // 配件详情
                if (partDetaFragment == null) {
                    partDetaFragment = new PartDetailedFragment();
                    // Arguments are attached before the fragment is added, while setArguments is
                    // still allowed.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detaBean", detaBean);
                    partDetaFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.show_fragment_frame, partDetaFragment);
                } else {
                    fragmentTransaction.show(partDetaFragment);
                }
                break;
            case 1:
                // 查询库存
                if (mStockDetaFragment == null) {
                    mStockDetaFragment = new SearchStockFragment();
                    fragmentTransaction.add(R.id.show_fragment_frame, mStockDetaFragment);
                } else {
                    fragmentTransaction.show(mStockDetaFragment);
                }
                break;
            case 2:
                // 库存汇总
                if (mStockSummaryFragment == null) {
                    mStockSummaryFragment = new SearchSummaryFragment();
                    fragmentTransaction.add(R.id.show_fragment_frame, mStockSummaryFragment);
                } else {
                    fragmentTransaction.show(mStockSummaryFragment);
                }
                break;
            case 3:
                // 搜索配件
                if (mSeaPartFragment == null) {
                    mSeaPartFragment = new SearchPartsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("partType", partType);
                    mSeaPartFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.show_fragment_frame, mSeaPartFragment);
                } else {
                    fragmentTransaction.show(mSeaPartFragment);
                }
                break;
            case 4:
                // 调仓单
                if (mTFBFragment == null) {
                    mTFBFragment = new TransferBillFragment();
                    fragmentTransaction.add(R.id.show_fragment_frame, mTFBFragment);
                } else {
                    fragmentTransaction.show(mTFBFragment);
                }
                break;
            case 5:
                // 盘点
                if (mInvenFragment == null) {
                    mInvenFragment = new InventoryBillFragment();
                    fragmentTransaction.add(R.id.show_fragment_frame, mInvenFragment);
                } else {
                    fragmentTransaction.show(mInvenFragment);
                }
                break;
            case 6:
                // 搜索
                if (mSeaOrderFragment == null) {
                    mSeaOrderFragment = new SearchOrderFragment();
                    Bundle bundle = new Bundle();
                    // The showFrag extra is handed on unchanged, so the order search screen sees
                    // null when the caller left it out.
                    bundle.putString("showFrag",showFrag);
                    mSeaOrderFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.show_fragment_frame, mSeaOrderFragment);
                } else {
                    fragmentTransaction.show(mSeaOrderFragment);
                }
                break;
            case 7:
                // 搜索订货
            case 8:
                // 搜索客户
                if (mSeaCustFragment == null) {
                    mSeaCustFragment = new SearchCustomerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("showType",goType);
                    mSeaCustFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.show_fragment_frame, mSeaCustFragment);
                } else {
                    fragmentTransaction.show(mSeaCustFragment);
                }
                break;
            case 9:
                // 物流
                if (mQueryLogisListFragment == null) {
                    // This fragment and the one for value 10 are cached in fields, but
                    // hideFragment does not cover them.
                    mQueryLogisListFragment = new LogisticsSeaListFragment();
                    fragmentTransaction.add(R.id.show_fragment_frame, mQueryLogisListFragment);
                } else {
                    fragmentTransaction.show(mQueryLogisListFragment);
                }
                break;
            case 10:
                // 配件详情-商品列表
                if (mPartGoodsFragment == null) {
                    mPartGoodsFragment = new SearchPartsGoodsFragment();
                    fragmentTransaction.add(R.id.show_fragment_frame, mPartGoodsFragment);
                } else {
                    fragmentTransaction.show(mPartGoodsFragment);
                }
                break;
            case 11:
                // From here on each call adds a new fragment that no field keeps, so neither
                // hideFragment nor onActivityResult can reach it.
                fragmentTransaction.add(R.id.show_fragment_frame, new PartTypeFragment());
                break;
            case 12:
                fragmentTransaction.add(R.id.show_fragment_frame, new OrderDeliveryFragment1());
                break;
            case 13:
                // partType serves as the factory argument for sale search here and for finance
                // search below, while contacts search takes showFrag.
                fragmentTransaction.add(R.id.show_fragment_frame, SearchSaleFragment.newInstance(partType));
                break;
            case 14:
                fragmentTransaction.add(R.id.show_fragment_frame, SearchFinanceFragment.newInstance(partType));
                break;
            case 15:
                fragmentTransaction.add(R.id.show_fragment_frame, SearchContactsFragment.newInstance(showFrag));
                break;
            case 16:
                    fragmentTransaction.add(R.id.show_fragment_frame, new SearchReceiptFragment());
                break;
            case 17:
                fragmentTransaction.add(R.id.show_fragment_frame, new SearchPaymentFragment());
                break;
        }
        // commitAllowingStateLoss commits even after the activity has saved its state, where
        // commit would throw IllegalStateException; the change may then be lost if the activity is
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏
     *
     * @param fragmentTransaction
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Hides each created fragment among the fields used by values 0 to 8; the fragment for the
        // current value is shown or added afterwards in the same transaction.
        if (partDetaFragment != null) {
            fragmentTransaction.hide(partDetaFragment);
        }
        if (mStockDetaFragment != null) {
            fragmentTransaction.hide(mStockDetaFragment);
        }
        if (mStockSummaryFragment != null) {
            fragmentTransaction.hide(mStockSummaryFragment);
        }
        if (mTFBFragment != null) {
            fragmentTransaction.hide(mTFBFragment);
        }
        if (mSeaPartFragment != null) {
            fragmentTransaction.hide(mSeaPartFragment);
        }
        if (mInvenFragment != null) {
            fragmentTransaction.hide(mInvenFragment);
        }
        if (mSeaOrderFragment != null) {
            fragmentTransaction.hide(mSeaOrderFragment);
        }
        if (mSeaCustFragment != null) {
            fragmentTransaction.hide(mSeaCustFragment);
        }
    }

    /**
     * Activity回调 接收返回数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode, not requestCode, so the child activity picks the route by the
        // result code it sets, and data is expected to carry a resultName extra.
        switch (resultCode) {
            case 70913:
                // 搜索客户/线索发布人
                if (mSeaOrderFragment != null) {
                    // The order search screen receives the chosen customer or lead publisher name.
                    mSeaOrderFragment.onSale(data.getStringExtra("resultName"));
                }
                break;
            case 70707:
                // 调仓-选仓库
                if (mTFBFragment != null) {
                    // The transfer screen receives the chosen warehouse name.
                    mTFBFragment.onWareHouse(data.getStringExtra("resultName"));
                }
                break;
            case 70715:
                // 调仓/盘点-选仓位
                if (mTFBFragment != null) {
                    // The chosen position goes to the transfer screen and to the inventory screen,
                    // whichever of them has been created.
                    mTFBFragment.onWarePos(data.getStringExtra("resultName"));
                }
                if (mInvenFragment != null) {
                    mInvenFragment.onWarePos(data.getStringExtra("resultName"));
                }
                break;
        }
    }
}
