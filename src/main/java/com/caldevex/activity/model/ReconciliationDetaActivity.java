/*
 * Shows the account dealings of one customer or supplier, passed in as the CustomerSupplier extra,
 * in a summary tab and a detailed tab. It reuses the settlement list layout but reveals its bottom
 * button bar, whose two buttons open the receipt and payment creation screens for the same party.
 * The index extra, defaulting to 0, is handed unchanged to both fragments. Titles can be replaced
 * through EventTabName posts on the main thread while the activity is registered on EventBus
 * between initViews and onDestroy.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.StringUtils;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.fragment.finance.SettlementDetaFragment;
import com.caldevex.fragment.finance.SettlementSumFragment;
import com.caldevex.hj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReconciliationDetaActivity extends BaseActivity {

    /**
     * Starts as the launching intent, whose extras are read in initViews, and is later reused for
     * the intents started from the bottom buttons.
     */
    private Intent intent;
    private String mCustomerSupplier;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BaseTopLayout topLayout;

    private List<Fragment> fgList = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    private String strSale, strUngen;
    private String[] strDate = new String[2];
    private Button btnEstab, btnPayMent;
    private int index;
    private LinearLayout bomLin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reconciliation;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        intent = getIntent();
        // May be null when the launcher omitted the extra; it is passed as is to both fragments
        // and to every screen started from here.
        mCustomerSupplier = intent.getStringExtra("CustomerSupplier");
        index = intent.getIntExtra("index", 0);
        tabLayout = (TabLayout) findView(R.id.recon_list_tab);
        viewPager = (ViewPager) findView(R.id.recon_list_viewpager);
        topLayout = (BaseTopLayout) findView(R.id.recon_tab_toplayout);

        btnEstab = (Button) findView(R.id.recon_list_bom_establish);
        bomLin = (LinearLayout) findView(R.id.recon_list_bom_lin);
        // The shared layout keeps this bar hidden unless it is shown here.
        bomLin.setVisibility(View.VISIBLE);
        topLayout.setTextTitle("往来");

        strUngen = getString(R.string.str_Summary);
        strSale = getString(R.string.str_Detailed);
        strDate = new String[]{
                strUngen, strSale};
        // Both fragments receive the same index and party, with tab 0 the summary and tab 1 the
        // detail, in the same order as strDate.
        fgList.add(SettlementSumFragment.newInstance(index, "", mCustomerSupplier, null));
        fgList.add(SettlementDetaFragment.newInstance(index, "", mCustomerSupplier, null));

        fragAdapter = new FragmentAdapter(getSupportFragmentManager(), fgList, strDate);
        viewPager.setAdapter(fragAdapter);
        // Retains both pages so neither is rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(fgList.size());

        tabLayout.setupWithViewPager(viewPager);
        btnPayMent = (Button) findView(R.id.recon_list_bom_payment);
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(mActivity, ShowFragmentActivity.class);
                // The party name travels under the showFrag key, paired with goType 15.
                intent.putExtra("showFrag", mCustomerSupplier);
                intent.putExtra("goType", 15);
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
                // Unlike the list screens, no label check is made here: any post for tab 0 or 1
                // replaces both titles. The parsed array must still have at least two entries or
                // the indexing throws.
                String[] strTile = StringUtils.onStrToArr(tabName.getStrName());
                String[] strTile1 = new String[]{strTile[0], strTile[1]};
                fragAdapter.onStrArr(strTile1);
                break;
        }
    }

    @Override
    public void initListener() {
        // Passing the activity itself requires it to be a View.OnClickListener. Both buttons must
        // already be found, so initViews has to run before this.
        btnEstab.setOnClickListener(this);
        btnPayMent.setOnClickListener(this);

    }

    @Override
    public void initData() {


    }

    @Override
    public void processClick(View v) {
        // Both branches forward the same CustomerSupplier value, so the new document is for the
        // party shown on this screen.
        switch (v.getId()) {
            case R.id.recon_list_bom_establish:  // 收款
                intent = new Intent(mActivity, EstablishReceiptActivity.class);
                intent.putExtra("CustomerSupplier", mCustomerSupplier);
                startActivity(intent);
                break;
            case R.id.recon_list_bom_payment:      // 付款
                intent = new Intent(mActivity, PayMentReceiptActivity.class);
                intent.putExtra("CustomerSupplier", mCustomerSupplier);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
