/*
 * Backs a fragment pager with a supplied list of AssetCalendarFragment pages and titles them from
 * the tabs_title string array, so page i shows fragment i with title i.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.fragment.AssetCalendarFragment;

import java.util.List;

public class AssetCalendarPagerAdapter extends FragmentPagerAdapter {
    private List<AssetCalendarFragment> fragments;
    private String[] titles;

    public AssetCalendarPagerAdapter(FragmentManager fm, List<AssetCalendarFragment> fragmentList, Context context) {
        super(fm);
        this.fragments = fragmentList;
        // The array needs at least as many entries as the list has fragments, or getPageTitle goes
        // out of bounds for the later pages.
        this.titles = context.getResources().getStringArray(R.array.tabs_title);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
