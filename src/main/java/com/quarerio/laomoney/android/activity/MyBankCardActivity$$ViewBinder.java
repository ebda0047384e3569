/*
 * Binds MyBankCardActivity's title text, container layout and card list by view id: each view is
 * looked up as required, cast to its field type and stored on the target.
 */
package com.quarerio.laomoney.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class MyBankCardActivity$$ViewBinder<T extends MyBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so all three views must exist.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, 2131821078, "field 'container'");
    target.container = finder.castView(view, 2131821078, "field 'container'");
    view = finder.findRequiredView(source, R.id.cards_rv, "field 'cardsRv'");
    target.cardsRv = finder.castView(view, R.id.cards_rv, "field 'cardsRv'");
  }

  /**
   * Clears the same three fields so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.container = null;
    target.cardsRv = null;
  }
}
