/*
 * Copies the views that TransactionDetailActivity marks with @Bind into its fields when bind runs,
 * and clears the same six fields in unbind. Each view is found by id in the given source through
 * the Finder, then cast to the field's declared type.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class TransactionDetailActivity$$ViewBinder<T extends TransactionDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The field description passed as the last argument lets findRequiredView and castView name
     * the failing field when a view is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
        view = finder.findRequiredView(source, R.id.back_lv, "field 'backRv'");
        target.backRv = finder.castView(view, R.id.back_lv, "field 'backRv'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarRl'");
        target.titleBarRl = finder.castView(view, R.id.title_bar, "field 'titleBarRl'");
        // The container is looked up by the same literal id used in the activity's @Bind
        // annotation, so the two values must change together.
        view = finder.findRequiredView(source, 2131821078, "field 'container'");
        target.container = finder.castView(view, 2131821078, "field 'container'");
        view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'mPullListView'");
        target.mPullListView = finder.castView(view, R.id.pull_refresh_listview, "field 'mPullListView'");
    }

    /**
     * Nulls every field set in bind so the activity stops holding those views after unbinding.
     */
    @Override public void unbind(T target) {
        target.titleTv = null;
        target.backImg = null;
        target.backRv = null;
        target.titleBarRl = null;
        target.container = null;
        target.mPullListView = null;
    }
}
