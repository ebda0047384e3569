/*
 * Attaches PaymentPlanActivity's title bar, tab layout and view pager to the activity's fields in
 * bind, and clears the same six fields in unbind. No click handlers are set.
 */
package com.quarerio.laomoney.android.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class PaymentPlanActivity$$ViewBinder<T extends PaymentPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The field backRv receives the view with id back_lv, cast to the field's RelativeLayout type.
    view = finder.findRequiredView(source, R.id.back_lv, "field 'backRv'");
    target.backRv = finder.castView(view, R.id.back_lv, "field 'backRv'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarRl'");
    target.titleBarRl = finder.castView(view, R.id.title_bar, "field 'titleBarRl'");
    // Uses a literal id, like the title lookup above. A missing view or a view of the wrong type
    // fails the bind.
    view = finder.findRequiredView(source, 2131820744, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, 2131820744, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Must mirror bind: every field set there is nulled here.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.backImg = null;
    target.backRv = null;
    target.titleBarRl = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
