/*
 * Connects the six view fields of an AssetCalendarActivity to the views in its layout and clears
 * them again. bind looks up each view by its id through the ButterKnife finder, casts it to the
 * field's type and stores it on the target. unbind sets the same fields back to null.
 */
package com.quarerio.laomoney.android.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class AssetCalendarActivity$$ViewBinder<T extends AssetCalendarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an exception naming the field when the id is absent, so a
        // layout without any of these six ids cannot be bound.
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.month_container, "field 'container'"), R.id.month_container, "field 'container'");
        target.currMonthTv = (TextSwitcher) finder.castView((View) finder.findRequiredView(source, R.id.curr_month_tv, "field 'currMonthTv'"), R.id.curr_month_tv, "field 'currMonthTv'");
        target.horizontalScrollView = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.horizontal_scrollview, "field 'horizontalScrollView'"), R.id.horizontal_scrollview, "field 'horizontalScrollView'");
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the target from holding the views after teardown, and any later
        // use of them throws.
        target.titleTv = null;
        target.container = null;
        target.currMonthTv = null;
        target.horizontalScrollView = null;
        target.tabLayout = null;
        target.viewPager = null;
    }

}
