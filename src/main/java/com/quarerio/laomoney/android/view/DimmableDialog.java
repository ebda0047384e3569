package com.quarerio.laomoney.android.view;

import android.app.Dialog;
import android.content.Context;

import com.quarerio.laomoney.android.R;

/**
 * Dialog over a dimmed screen, by default in the dialog_dimenable style. The caller sets its
 * content.
 */
public class DimmableDialog extends Dialog {

    public DimmableDialog(Context context) {
        this(context, R.style.dialog_dimenable);
    }

    public DimmableDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
