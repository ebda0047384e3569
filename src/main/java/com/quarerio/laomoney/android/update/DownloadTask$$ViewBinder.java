/*
 * Connects DownloadTask's @Bind view fields to the views of an inflated layout. bind looks up each
 * id in the source view, casts the view and assigns the matching field. unbind sets all five
 * fields back to null. The quoted field names label the error raised when a required view is
 * missing.
 */
package com.quarerio.laomoney.android.update;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class DownloadTask$$ViewBinder<T extends DownloadTask> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null, so after bind returns every field is
     * non-null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.progress_tv, "field 'progressTv'");
        target.progressTv = finder.castView(view, R.id.progress_tv, "field 'progressTv'");
        view = finder.findRequiredView(source, R.id.download_size_tv, "field 'downloadSizeTv'");
        target.downloadSizeTv = finder.castView(view, R.id.download_size_tv, "field 'downloadSizeTv'");
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
        view = finder.findRequiredView(source, R.id.back_load_btn, "field 'backLoadBtn'");
        target.backLoadBtn = finder.castView(view, R.id.back_load_btn, "field 'backLoadBtn'");
    }

    @Override public void unbind(T target) {
        target.mProgressBar = null;
        target.progressTv = null;
        target.downloadSizeTv = null;
        target.cancelBtn = null;
        target.backLoadBtn = null;
    }
}
