package com.caldevex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over a list of fragments; the tab title of page i is titles[i]. The page count follows the
 * fragment list.
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fgList;
    private String[] strTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fgList, String[] strTitles) {
        super(fm);
        this.fgList = fgList;
        this.strTitles = strTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return fgList.get(position);
    }

    @Override
    public int getCount() {
        return fgList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must be at least as long as the fragment list, or this throws
        // ArrayIndexOutOfBoundsException.
        return strTitles[position];
    }

    /**
     * 更新标题
     */
    public void onStrArr(String[] strTitles) {
        // The page count does not change here, so the new array must still cover every fragment.
        this.strTitles = strTitles;
        notifyDataSetChanged();
    }
}
