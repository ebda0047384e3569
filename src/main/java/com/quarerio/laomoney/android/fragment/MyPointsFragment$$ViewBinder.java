/*
 * Attaches the required root_ll view from the inflated layout to the fragment's rootLl field on
 * bind, and sets that field back to null on unbind.
 */
package com.quarerio.laomoney.android.fragment;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class MyPointsFragment$$ViewBinder<T extends MyPointsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rootLl = finder.castView(finder.findRequiredView(source, R.id.root_ll, "field 'rootLl'"), R.id.root_ll, "field 'rootLl'");
    }

    @Override
    public void unbind(T target) {
        target.rootLl = null;
    }

}
