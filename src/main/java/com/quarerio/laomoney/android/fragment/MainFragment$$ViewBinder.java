/*
 * Connects MainFragment's bound fields and click handling to the views of an inflated layout, in
 * the form ButterKnife's ViewBinder interface expects. bind looks up each required id through the
 * Finder, casts the view to the field's declared type and stores it on the target. Five clickable
 * ids instead get a listener that forwards to target.onClick. unbind clears the same seventeen
 * view fields so the fragment no longer holds those views; the click listeners stay on the views
 * themselves.
 */
package com.quarerio.laomoney.android.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.view.MultipleStatusView;

/**
 * The binder sits in the fragment's package because the bound fields have no access modifier, so
 * it can assign them directly. The type bound lets it serve MainFragment or any subclass of it.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single local is reused for every lookup. Each pair of lines finds a view and then
        // casts it to the field's type, so a layout element of the wrong class fails at bind time
        // rather than on first use.
        View view;
        view = finder.findRequiredView(source, R.id.multiple_status_view, "field 'multipleStatusView'");
        target.multipleStatusView = finder.castView(view, R.id.multiple_status_view, "field 'multipleStatusView'");
        view = finder.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'");
        target.bannerContainer = finder.castView(view, R.id.banner_container, "field 'bannerContainer'");
        view = finder.findRequiredView(source, R.id.banner_view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.banner_view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.horizontal_scrollview, "field 'horizontalScrollView'");
        target.horizontalScrollView = finder.castView(view, R.id.horizontal_scrollview, "field 'horizontalScrollView'");
        view = finder.findRequiredView(source, R.id.horizontalScrollView_container, "field 'horizontalScrollViewContainer'");
        target.horizontalScrollViewContainer = finder.castView(view, R.id.horizontalScrollView_container, "field 'horizontalScrollViewContainer'");
        view = finder.findRequiredView(source, R.id.activity_one_img, "field 'activityOneImg'");
        target.activityOneImg = finder.castView(view, R.id.activity_one_img, "field 'activityOneImg'");
        view = finder.findRequiredView(source, R.id.activity_two_img, "field 'activityTwoImg'");
        target.activityTwoImg = finder.castView(view, R.id.activity_two_img, "field 'activityTwoImg'");
        view = finder.findRequiredView(source, R.id.activity_three_img, "field 'activityThreeImg'");
        target.activityThreeImg = finder.castView(view, R.id.activity_three_img, "field 'activityThreeImg'");
        view = finder.findRequiredView(source, R.id.activity_one_title_tv, "field 'activityOneTitleTv'");
        target.activityOneTitleTv = finder.castView(view, R.id.activity_one_title_tv, "field 'activityOneTitleTv'");
        view = finder.findRequiredView(source, R.id.activity_two_title_tv, "field 'activityTwoTitleTv'");
        target.activityTwoTitleTv = finder.castView(view, R.id.activity_two_title_tv, "field 'activityTwoTitleTv'");
        view = finder.findRequiredView(source, R.id.activity_three_title_tv, "field 'activityThreeTitleTv'");
        target.activityThreeTitleTv = finder.castView(view, R.id.activity_three_title_tv, "field 'activityThreeTitleTv'");
        view = finder.findRequiredView(source, R.id.activity_one_subtitle_tv, "field 'activityOneSubTitleTv'");
        target.activityOneSubTitleTv = finder.castView(view, R.id.activity_one_subtitle_tv, "field 'activityOneSubTitleTv'");
        view = finder.findRequiredView(source, R.id.activity_two_subtitle_tv, "field 'activityTwoSubTitleTv'");
        target.activityTwoSubTitleTv = finder.castView(view, R.id.activity_two_subtitle_tv, "field 'activityTwoSubTitleTv'");
        view = finder.findRequiredView(source, R.id.activity_three_subtitle_tv, "field 'activityThreeSubTitleTv'");
        target.activityThreeSubTitleTv = finder.castView(view, R.id.activity_three_subtitle_tv, "field 'activityThreeSubTitleTv'");
        view = finder.findRequiredView(source, R.id.notice_view_flipper, "field 'viewFlipper'");
        target.viewFlipper = finder.castView(view, R.id.notice_view_flipper, "field 'viewFlipper'");
        view = finder.findRequiredView(source, R.id.total_sale_amount_tv, "field 'totalSaleAmountTv'");
        target.totalSaleAmountTv = finder.castView(view, R.id.total_sale_amount_tv, "field 'totalSaleAmountTv'");
        view = finder.findRequiredView(source, R.id.activity_container, "field 'activityContainer'");
        target.activityContainer = finder.castView(view, R.id.activity_container, "field 'activityContainer'");
        // These ids have no field; the view is looked up only to attach a click listener, and the
        // description names the method for the error message.
        view = finder.findRequiredView(source, R.id.activity_one_rl, "method 'onClick'");
        // DebouncingOnClickListener routes the click through doClick and drops further clicks that
        // arrive before it re-enables, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the clicked view along, so MainFragment.onClick tells the
                // five sources apart by view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_two_rl, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_three_rl, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.about_laocaibao_tv, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.contact_us_tv, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.multipleStatusView = null;
        target.bannerContainer = null;
        target.viewPager = null;
        target.horizontalScrollView = null;
        target.horizontalScrollViewContainer = null;
        target.activityOneImg = null;
        target.activityTwoImg = null;
        target.activityThreeImg = null;
        target.activityOneTitleTv = null;
        target.activityTwoTitleTv = null;
        target.activityThreeTitleTv = null;
        target.activityOneSubTitleTv = null;
        target.activityTwoSubTitleTv = null;
        target.activityThreeSubTitleTv = null;
        target.viewFlipper = null;
        target.totalSaleAmountTv = null;
        target.activityContainer = null;
    }
}
