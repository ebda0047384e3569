/*
 * Binds SelectSubBankActivity's title text view, sub-bank list view and search field by id in
 * bind, and clears all three fields in unbind. Each lookup is required, so a layout that lacks any
 * of these ids makes bind throw before the later fields are set.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class SelectSubBankActivity$$ViewBinder<T extends SelectSubBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.sub_bank_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.sub_bank_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
  }

  /**
   * Clearing the fields lets the activity drop its references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.mListView = null;
    target.searchEdit = null;
  }
}
