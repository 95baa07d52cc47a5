/*
 * Hosts the tab strip and pager for one analysis report, whose kind comes from the "profitType"
 * argument and defaults to 0. initData uses that type to set the title and fill fgList with one
 * child page per period. It then links the pager to the tab layout, using strDate for the tab
 * titles. Type 0 adds five pages and types 1, 10 and 11 add four; any other type sets no title and
 * adds no pages.
 */
package com.caldevex.fragment.dataanalysis;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.ConstantValue;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseFragment;
import com.caldevex.hj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail：毛利率分析顶部Tablayout及ViewPager
*/
public class GrossProfitTabFragment extends BaseFragment {
    /**
     * Child pages, filled once in initData and handed to FragmentAdapter; the pager uses this list
     * as its page count.
     */
    private List<Fragment> fgList = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Titles for up to five tabs; the fifth only has a page when profitType is 0.
     */
    private String[] strDate = {ConstantValue.STR_DAY, ConstantValue.STR_WEEK, ConstantValue.STR_MONTH, ConstantValue.STR_YEAR, "自定义"};
    private FragmentAdapter fragAdapter;
    private BaseTopLayout topLayout;
    private int profitType = 0;//报表类型，决定标题及加载的子页面


    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_gross_profit;
    }


    @Override
    public void initViews() {
        mBaseLoadService.showSuccess();
        Bundle args = getArguments();
        // Without arguments profitType stays 0, the gross-profit report.
        if(args != null){
            profitType = args.getInt("profitType");
        }
        viewPager = (ViewPager) findView(R.id.gross_profit_viewpager);
        tabLayout = (TabLayout) findView(R.id.gross_profit_tab);
        topLayout = (BaseTopLayout) findView(R.id.gross_top_layout);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();//只显示主布局
        switch (profitType){
            case 0:
                topLayout.setTextTitle("毛利率分析");
                // Each child receives its position as the period index, so tab 0 is day, tab 1
                // week, and so on.
                for (int i = 0; i < 5; i++) {
                    fgList.add(GrossDateFragment.newInstance(i));
                }
                break;
            case 1:
                topLayout.setTextTitle("销售分析");
                for (int i = 0; i < 4; i++) {
                    fgList.add(SalesAnalysisDateFragment.newInstance(i));
                }
                break;
            case 10:
                topLayout.setTextTitle("流失客户");
                for (int i = 0; i < 4; i++) {
                    fgList.add(LossCustomerListFragment.newInstance(i));
                }
                break;
            case 11:
                topLayout.setTextTitle("进销存汇总报表");
                for (int i = 0; i < 4; i++) {
                    fgList.add(ImportAndExportFragment.newInstance(i));
                }
                break;
        }
        fragAdapter = new FragmentAdapter(getChildFragmentManager(), fgList, strDate);
        viewPager.setAdapter(fragAdapter);
        // Keeps every page alive, so switching tabs does not recreate a page or lose its selected
        // period.
        viewPager.setOffscreenPageLimit(fgList.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {

    }
}
