/*
 * Pages through a list of FragmentPagerItem: the page count is the list size, and page i shows
 * item i's fragment and title. The fragments already exist in the items and are handed out rather
 * than created in getItem.
 */
package com.selmenix.education.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selmenix.education.entity.FragmentPagerItem;

import java.util.List;

/**
 * Pages of fragments, each titled (for a TabLayout) by its FragmentPagerItem.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept as given, not copied; the pager only sees changes to it once it is told the
     * data changed.
     */
    private final List<FragmentPagerItem> items;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<FragmentPagerItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).mFragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }
}
