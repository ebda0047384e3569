package com.quarerio.laomoney.android.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.quarerio.laomoney.android.R;

/**
 * Dialog for entering the trade password: a GridPasswordView with a close image and a
 * forgot-password button. The screen that shows it wires up those views.
 */
public class TradePwdDialog extends Dialog {

    public TradePwdDialog(Activity activity) {
        super(activity, R.style.dialog_dimenable);
        setContentView(R.layout.dialog_input_trade_pwd);
    }
}
