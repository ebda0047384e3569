/*
 * Copies the views with ids line_view and parent from the source into a MainActivity's lineView
 * and parent fields, casting parent to LinearLayout; unbind sets both fields back to null.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.lineView = (View) finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.parent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.parent, "field 'parent'"), R.id.parent, "field 'parent'");
  }

  @Override
  public void unbind(T target) {
    target.lineView = null;
    target.parent = null;
  }
}
