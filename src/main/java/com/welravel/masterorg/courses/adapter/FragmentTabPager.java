/*
 * Feeds a ViewPager one fragment per page, in list order. setmFragments swaps in the whole list
 * and notifies the pager, and positions index that list directly.
 */
package com.welravel.masterorg.courses.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager的Fragment适配器，一页一个Fragment，按列表顺序
 */
public class FragmentTabPager extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public FragmentTabPager(FragmentManager fm) {
        super(fm);
    }

    public void setmFragments(ArrayList<Fragment> fragments) {
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
