/*
 * Fills TransferResultActivity's seven @Bind fields from the given view source, finding each id
 * through the Finder and casting it to the field's type, and nulls all seven again in unbind.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class TransferResultActivity$$ViewBinder<T extends TransferResultActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each description string names the target field, so a missing view or a wrong type reports
     * which field failed.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.back_lv, "field 'backLv'");
        target.backLv = finder.castView(view, R.id.back_lv, "field 'backLv'");
        // lin is bound through the same literal id that the activity's @Bind annotation uses, so
        // the two must stay equal.
        view = finder.findRequiredView(source, 2131821078, "field 'lin'");
        target.lin = finder.castView(view, 2131821078, "field 'lin'");
        view = finder.findRequiredView(source, R.id.transfer_complete, "field 'transferCompleteLl'");
        target.transferCompleteLl = finder.castView(view, R.id.transfer_complete, "field 'transferCompleteLl'");
        view = finder.findRequiredView(source, R.id.transfer_failed, "field 'transferFailedLl'");
        target.transferFailedLl = finder.castView(view, R.id.transfer_failed, "field 'transferFailedLl'");
        // The layout id one_value is stored in applyTimeTv, which the activity fills with the
        // apply date.
        view = finder.findRequiredView(source, R.id.one_value, "field 'applyTimeTv'");
        target.applyTimeTv = finder.castView(view, R.id.one_value, "field 'applyTimeTv'");
        view = finder.findRequiredView(source, R.id.end_date_tv, "field 'endDateTv'");
        target.endDateTv = finder.castView(view, R.id.end_date_tv, "field 'endDateTv'");
    }

    /**
     * Clears each field set in bind, so the activity no longer refers to its views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.titleTv = null;
        target.backLv = null;
        target.lin = null;
        target.transferCompleteLl = null;
        target.transferFailedLl = null;
        target.applyTimeTv = null;
        target.endDateTv = null;
    }
}
