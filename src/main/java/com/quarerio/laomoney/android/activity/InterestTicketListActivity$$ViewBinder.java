/*
 * Binds the ticket ListView by id onto the activity's field, with ButterKnife failing if the
 * layout lacks it. unbind sets the field back to null.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class InterestTicketListActivity$$ViewBinder<T extends InterestTicketListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.interest_ticket_lv, "field 'interestTicketListView'");
    target.interestTicketListView = finder.castView(view, R.id.interest_ticket_lv, "field 'interestTicketListView'");
  }

  @Override public void unbind(T target) {
    target.interestTicketListView = null;
  }
}
