/*
 * Tab host for the analysis screen, with one ViewPager page per period (day, week, month, year)
 * and a TabLayout bound to it. The "profitType" argument decides whether the pages are
 * GrossProfitDateFragment or SalesAnalysisDateFragment instances, each created with its period
 * index.
 */
package com.caldevex.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbefen.utils.ConstantValue;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseFragment;
import com.caldevex.fragment.dataanalysis.SalesAnalysisDateFragment;
import com.caldevex.hj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 毛利分析Fragment
 */
public class GrossProfitFragment extends BaseFragment {


    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentAdapter fragAdapter;
    private List<Fragment> fgList = new ArrayList<>();
    /**
     * Tab labels listed in the same order as the indices 0 to 3 passed to newInstance, so each tab
     * title lines up with its page's period.
     */
    private String[] strDate = {ConstantValue.STR_DAY,ConstantValue.STR_WEEK, ConstantValue.STR_MONTH, ConstantValue.STR_YEAR};
    private int profitType = 0;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_gross_profit;
    }

    @Override
    public void initViews() {

        mBaseLoadService.showSuccess();
        Bundle bundle = getArguments();
        // Without arguments profitType stays 0, which shows the gross profit pages.
        if (bundle != null){
            profitType = bundle.getInt("profitType");
        }
        viewPager = (ViewPager) findView(R.id.gross_profit_viewpager);
        tabLayout = (TabLayout) findView(R.id.gross_profit_tab);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        // Any profitType other than 0 or 1 adds no pages, leaving the pager empty.
        switch (profitType){
            case 0:

                for (int i = 0; i < 4; i++) {
                    fgList.add(GrossProfitDateFragment.newInstance(i));
                }
                break;
            case 1:
                for (int i = 0; i < 4; i++) {
                    fgList.add(SalesAnalysisDateFragment.newInstance(i));
                }
                break;
        }

        // Uses the child fragment manager so the pages live inside this fragment.
        fragAdapter = new FragmentAdapter(getChildFragmentManager(),fgList,strDate);

        viewPager.setAdapter(fragAdapter);

        // The limit equals the page count (4), so every page stays alive when swiping and keeps
        // its own selected period.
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
