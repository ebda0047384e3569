package com.quarerio.laomoney.android.view;

import android.app.Dialog;
import android.content.Context;

import com.quarerio.laomoney.android.R;

/**
 * Dialog in the dialog_dimenable style whose content the caller sets, before or after show().
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.dialog_dimenable);
    }
}
