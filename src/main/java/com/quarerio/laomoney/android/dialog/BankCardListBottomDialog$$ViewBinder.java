/*
 * Wires a BankCardListBottomDialog to its inflated layout. bind looks up the list view by id and
 * casts it into the dialog's listView field. It also routes clicks on the close button, through a
 * debouncing listener, to the dialog's onClick. unbind clears listView again.
 */
package com.quarerio.laomoney.android.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class BankCardListBottomDialog$$ViewBinder<T extends BankCardListBottomDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
