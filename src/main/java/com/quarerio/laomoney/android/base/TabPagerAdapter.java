package com.quarerio.laomoney.android.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.i;
import android.support.v4.app.m;

import java.util.List;

/**
 * 描述：viewpager适配器
 */

public final class TabPagerAdapter extends m {

    private final List<Fragment> fragments;
    private final List<String> titles;

    /**
     * Fragments and titles are paired by index. The count comes from fragments only, so titles
     * must be at least as long.
     */
    public TabPagerAdapter(List<Fragment> fragments, List<String> titles, i fm) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        return titles.get(position);
    }
}
