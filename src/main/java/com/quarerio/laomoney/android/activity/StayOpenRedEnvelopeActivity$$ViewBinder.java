/*
 * Looks up six required views of the unopened red envelope screen by id, casts each to its field
 * type and stores it on the target; no click listeners are attached. Unbind sets all six fields
 * back to null so the target no longer holds the views.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;

public class StayOpenRedEnvelopeActivity$$ViewBinder<T extends StayOpenRedEnvelopeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_ll, "field 'parent'");
    target.parent = finder.castView(view, R.id.root_ll, "field 'parent'");
    view = finder.findRequiredView(source, R.id.red_envelope_pull_lv, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.red_envelope_pull_lv, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The back_lv id is bound to the RelativeLayout field backRv; the field type must match the
    // view in the layout or the cast fails.
    view = finder.findRequiredView(source, R.id.back_lv, "field 'backRv'");
    target.backRv = finder.castView(view, R.id.back_lv, "field 'backRv'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarRl'");
    target.titleBarRl = finder.castView(view, R.id.title_bar, "field 'titleBarRl'");
  }

  /**
   * Only the fields are cleared, since bind sets up nothing else that needs undoing.
   */
  @Override public void unbind(T target) {
    target.parent = null;
    target.pullToRefreshListView = null;
    target.titleTv = null;
    target.backImg = null;
    target.backRv = null;
    target.titleBarRl = null;
  }
}
