/*
 * Fragment with an empty loadData that returns a layout id of 0 to its base class.
 */
package com.quarerio.laomoney.android.binding.ui.fragment;

import android.os.Bundle;

import com.quarerio.laomoney.android.binding.base.BaseFragment;

public class TestFragment extends BaseFragment {

    @Override
    public void loadData() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return 0;
    }
}
