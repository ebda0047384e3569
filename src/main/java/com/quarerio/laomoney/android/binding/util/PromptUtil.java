/*
 * Static helpers that show a loading dialog and a toast on LaocaibaoApplication.currentActivity
 * and report each show to VdsAgent. The dialog field tracks at most one dialog: showLoading
 * dismisses the previous one before creating another, and dismissLoading clears the field.
 */
package com.quarerio.laomoney.android.binding.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.LaocaibaoApplication;
import com.quarerio.laomoney.android.dialog.LoadingDialog;

public class PromptUtil {
    private static LoadingDialog dialog;
    public static void showLoading() {
        if(dialog!=null)
            dialog.dismiss();
        dialog =new  LoadingDialog(LaocaibaoApplication.currentActivity, R.style.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // A back press dismisses the dialog but leaves the field set; dismissLoading then finds it
        // not showing and keeps the reference.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        showDialog(dialog);
    }

    private static void showDialog(Dialog dialog) {
        // Nothing is shown while the current activity is finishing, though the dialog is still
        // stored in the field.
        if (!LaocaibaoApplication.currentActivity.isFinishing()) {
            dialog.show();
            if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
            }
        }
    }
    @SuppressLint("ShowToast")
    public static void showToast(String msg) {
        // A single Toast is reused, so later calls only change its text and it stays bound to the
        // activity that was current when it was first created.
        if (toast == null) {
            toast = Toast.makeText(LaocaibaoApplication.currentActivity, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(toast);
        }
    }
    public static void dismissLoading(){
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
            dialog=null;
        }
    }
    private static Toast toast;
}
