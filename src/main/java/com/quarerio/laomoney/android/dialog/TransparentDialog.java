/*
 * Bare dialog whose only behaviour is opening with the dialog_dimenable style from the app
 * resources.
 */
package com.quarerio.laomoney.android.dialog;

import android.app.Dialog;
import android.content.Context;

import com.quarerio.laomoney.android.R;

public class TransparentDialog extends Dialog {

    private Context context;

    public TransparentDialog(Context context) {
        super(context, R.style.dialog_dimenable);
        this.context = context;
    }
}
