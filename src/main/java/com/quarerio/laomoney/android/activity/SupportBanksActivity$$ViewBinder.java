/*
 * Finds the title text and bank list views by id in the source and assigns them to the support
 * banks activity's fields, and unbind sets both back to null; a missing view makes the lookup fail
 * with the quoted field name.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class SupportBanksActivity$$ViewBinder<T extends SupportBanksActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.support_bank_lv, "field 'supportBankListView'");
    target.supportBankListView = finder.castView(view, R.id.support_bank_lv, "field 'supportBankListView'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.supportBankListView = null;
  }
}
