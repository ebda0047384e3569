/*
 * Shows a dialog asking the user to complete real-name certification. The OK button opens
 * CertificationToCardActivity, and the cancel button does nothing here. Once the dialog is shown,
 * the show event is reported to VdsAgent under the first matching class check. Only then are the
 * dialog's outside-touch behaviour and texts set.
 */
package com.quarerio.laomoney.android.config;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.CertificationToCardActivity;
import com.quarerio.laomoney.android.activity.ProductDetailActivity;
import com.quarerio.laomoney.android.dialog.CommonDialog;

public class CertificationHelper {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static CertificationHelper instance;

    public static CertificationHelper getInstance() {
        if (instance == null) {
            instance = new CertificationHelper();
        }
        return instance;
    }

    private CertificationHelper() {
        //单例
    }

    public void showCertificationDialog(final Context context) {
        // The cancel callback has no body, so choosing the later button triggers no navigation.
        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_dimenable, new CommonDialog.CommonClickCallback() {
            @Override
            public void onClickCancelBtn() {

            }

            @Override
            public void onClickOkBtn() {
                // From the product detail page, the certification screen starts for a result under
                // request code 326, with the caller's simple class name in the ActivityName extra,
                // so the result goes back to that page; any other context starts the screen with
                // no result expected.
                if (context instanceof ProductDetailActivity) {
                    Intent intent = new Intent(context, CertificationToCardActivity.class);
                    intent.putExtra("ActivityName", ProductDetailActivity.class.getSimpleName());
                    ((ProductDetailActivity) context).
                            startActivityForResult(intent, 326);
                } else {
                    Intent intent = new Intent(context, CertificationToCardActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        dialog.show();
        // Report the shown dialog to the GrowingIO agent
        boolean tracked = false;
        // The checks run in order and tracked skips the rest once one matches, so at most one
        // VdsAgent report is made per show.
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
        // These settings are applied after show(), to a dialog already on screen; touches outside
        // it do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText("提示");
        dialog.setContentText("您未实名认证，请先实名认证");
        dialog.setCancelText("稍后认证");
        dialog.setOkText("立即认证");
    }
}
