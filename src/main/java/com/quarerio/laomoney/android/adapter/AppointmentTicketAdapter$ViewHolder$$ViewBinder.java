/*
 * Fills and clears the five view fields of an AppointmentTicketAdapter.ViewHolder through
 * ButterKnife's ViewBinder contract, and ButterKnife.bind in the holder's constructor reaches it.
 * bind looks up each view by its resource id in the source with findRequiredView, then castView
 * assigns it to the matching field. The quoted string names the field in the error raised when a
 * view is missing or has the wrong type. unbind sets the same five fields back to null.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class AppointmentTicketAdapter$ViewHolder$$ViewBinder<T extends AppointmentTicketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.packetTime_tv, "field 'packetTimeTv'");
    target.packetTimeTv = finder.castView(view, R.id.packetTime_tv, "field 'packetTimeTv'");
    view = finder.findRequiredView(source, R.id.sub_condition_tv, "field 'subConditionTv'");
    target.subConditionTv = finder.castView(view, R.id.sub_condition_tv, "field 'subConditionTv'");
    view = finder.findRequiredView(source, R.id.appointment_ticket_title_tv, "field 'ticketTitleTv'");
    target.ticketTitleTv = finder.castView(view, R.id.appointment_ticket_title_tv, "field 'ticketTitleTv'");
    view = finder.findRequiredView(source, R.id.condition_tv, "field 'conditionTv'");
    target.conditionTv = finder.castView(view, R.id.condition_tv, "field 'conditionTv'");
    view = finder.findRequiredView(source, R.id.status_image, "field 'statusImg'");
    target.statusImg = finder.castView(view, R.id.status_image, "field 'statusImg'");
  }

  /**
   * Nulling the fields drops the holder's references to the inflated row views.
   */
  @Override public void unbind(T target) {
    target.packetTimeTv = null;
    target.subConditionTv = null;
    target.ticketTitleTv = null;
    target.conditionTv = null;
    target.statusImg = null;
  }
}
