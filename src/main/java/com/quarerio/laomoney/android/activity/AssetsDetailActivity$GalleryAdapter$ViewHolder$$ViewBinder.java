/*
 * Attaches the title and value text views of a gallery row to its view holder, and clears both
 * fields on unbind.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class AssetsDetailActivity$GalleryAdapter$ViewHolder$$ViewBinder<T extends AssetsDetailActivity.GalleryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field text, if the id is absent, so a missing view
    // fails here rather than at a later null use.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.value, "field 'value'");
    target.value = finder.castView(view, R.id.value, "field 'value'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.value = null;
  }
}
