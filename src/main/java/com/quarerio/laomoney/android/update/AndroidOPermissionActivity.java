/*
 * Obtains permission to install packages and reports the outcome through the static
 * updateCallback. On Android O and later it first requests REQUEST_INSTALL_PACKAGES. A grant
 * confirms at once. A denial shows a dialog whose settings button opens the system unknown-sources
 * screen for this app. The result of that screen, or the dialog's cancel button, then reports
 * confirm or cancel and finishes the activity. Request code 1 is used both for the permission
 * request and for the settings activity.
 */
package com.quarerio.laomoney.android.update;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;

public class AndroidOPermissionActivity extends BaseActivity{

    /**
     * Shared static callback read at each outcome; onDestroy clears it, which is why every use
     * checks it for null first.
     */
    public static UpdateHelper.PermissionCallback updateCallback;
    private AlertDialog unknownSourcesDialog;

    /**
     * Cancel reports onCancel, then dismisses the dialog and closes the activity without opening
     * settings.
     */
    private void onCancelClicked(DialogInterface dialog, int which) {
        if (updateCallback != null){
            updateCallback.onCancel();
        }
        unknownSourcesDialog.dismiss();
        finish();
    }

    /**
     * The dialog is dismissed but the activity stays open, so onActivityResult can receive the
     * settings screen's result.
     */
    private void onSettingsClicked(DialogInterface dialog, int which) {
        showGestureVerify();
        unknownSourcesDialog.dismiss();
    }

    private void checkGestureVerify(){
        AlertDialog.Builder unknownSourcesDialogBuilder = new AlertDialog.Builder(AndroidOPermissionActivity.this);
        unknownSourcesDialogBuilder.setTitle(R.string.app_name);
        unknownSourcesDialogBuilder.setMessage("为了正常升级捞财宝APP，请点击设置按钮，允许安装未知来源应用，本功能只限用于捞财宝APP版本升级");
        unknownSourcesDialogBuilder.setPositiveButton("设置",  (dialog, which) -> AndroidOPermissionActivity.this.onSettingsClicked(dialog, which));
        unknownSourcesDialogBuilder.setNegativeButton("取消", (dialog, which) -> AndroidOPermissionActivity.this.onCancelClicked(dialog, which));
        unknownSourcesDialog = unknownSourcesDialogBuilder.create();
        // Touches outside the dialog do not close it.
        unknownSourcesDialog.setCanceledOnTouchOutside(false);
        unknownSourcesDialog.show();
        // analytics tracking of the shown dialog
        boolean tracked = false;
        // The tracked flag stops the checks after the first match, so at most one VdsAgent call is
        // made for this dialog.
        if (VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) unknownSourcesDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) unknownSourcesDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) unknownSourcesDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) unknownSourcesDialog);
        }
    }

    private void showGestureVerify() {
        // The package: URI points the settings screen at this app's own entry.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Confirms if settings returned RESULT_OK or, on O and later, if the app can now request
        // installs. The second check counts the toggle as granted even when the result code is not
        // RESULT_OK. Every other result reports cancel.
        if (1 == requestCode && (resultCode == RESULT_OK
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()))) {
            if (updateCallback!= null){
                updateCallback.onConfirm();
            }
        } else {
            if (updateCallback!= null){
                updateCallback.onCancel();
            }
        }
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below O there is no runtime request, so the activity finishes at once without calling
        // the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so the callback is not kept or reused after this activity is
        // gone.
        updateCallback = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1){
            // An empty grantResults array, as for an interrupted request, is treated like a denial
            // and leads to the explanatory dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ){
                if (updateCallback!=null){
                    updateCallback.onConfirm();
                    finish();
                }
            }else {
                checkGestureVerify();
            }
        }
    }
}
