/*
 * Connects the four text views of a MessageAdapter.ViewHolder to their layout ids for ButterKnife,
 * and ButterKnife.bind in the holder's constructor reaches it. bind finds each required view in
 * the source by id and castView stores it in the matching field. The quoted field name appears in
 * the error raised when a view is missing or mistyped. unbind clears all four fields to null.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tagTv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.msgTitleTv, "field 'msgTitleTv'");
    target.msgTitleTv = finder.castView(view, R.id.msgTitleTv, "field 'msgTitleTv'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
  }

  @Override public void unbind(T target) {
    target.tagTv = null;
    target.msgTitleTv = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
