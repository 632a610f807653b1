/*
 * Serves a list of fragments as pager pages: page n is element n of the list, and the page count
 * is the list size.
 */
package com.velvaria.app.unblockcn.application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per tab fragment, in the list's order.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is held by reference, not copied, so what the pager shows follows the caller's
     * list.
     */
    private List<ApplicationFragment> fragmentList;

    public MyPagerAdapter(FragmentManager fm, List<ApplicationFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
