/*
 * Backs a ViewPager with a fixed list of fragments and a parallel list of tab titles, both read by
 * position.
 */
package com.dorronor.houseStaff.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over the given fragments; the title at the same index names each page's tab.
 */
public class mOrderFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;
    /**
     * Must hold at least as many entries as mFragments, or getPageTitle throws for the extra
     * pages.
     */
    private ArrayList<String> mTitles;

    public mOrderFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, not from the titles.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
