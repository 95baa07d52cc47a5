/*
 * Supplies a tabbed pager with one page per part group, taking each page's fragment from fgList
 * and its tab title from the matching PartGroupBean's name. The page count comes from partList, so
 * fgList must hold at least as many fragments, in the same order.
 */
package com.caldevex.adapter.epc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.caldevex.bean.epc.PartGroupBean;

import java.util.List;

public class EPCPartsFMAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fgList;
    private List<PartGroupBean> partList;

    public EPCPartsFMAdapter(FragmentManager fm, List<Fragment> fgList, List<PartGroupBean> partList) {
        super(fm);
        this.fgList = fgList;
        this.partList = partList;
    }


    @Override
    public Fragment getItem(int position) {
        return fgList.get(position);
    }

    @Override
    public int getCount() {
        return partList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return partList.get(position).getName();
    }
}
