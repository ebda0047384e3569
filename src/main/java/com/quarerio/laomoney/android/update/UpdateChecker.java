/*
 * Shows the version upgrade dialog at most once at a time and, on confirm, downloads the new APK.
 * Below M it uses DownloadTask; from M it uses ApkDownloader and shows progress on the dialog's
 * progress button. A static flag shared by every instance blocks a second dialog until the user
 * confirms or cancels. The code "2100" makes cancel finish every activity and is passed to
 * DownloadTask as false.
 */
package com.quarerio.laomoney.android.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.ActivityStack;
import com.quarerio.laomoney.android.until.NetUtils;

public class UpdateChecker {
    private Activity activity;
    private VersionUpgradeDialog dialog;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static, so it is shared across all checkers. It is set when a dialog is shown and cleared by
     * either button.
     */
    private static boolean downloading = false;

    /**
     * Converts bytes to a percent, e.g. 512 of 2048 gives 0.25 and then 25. With 0 of 0, the float
     * division gives NaN, which casts to 0. When progress reaches a non-zero max, the button is
     * re-enabled and the dialog dismissed.
     */
    private static void updateProgress(VersionUpgradeDialog dialog, int progress, int max) {
        int percent = (int) (100 * ((progress * 1.0f) / max));
        dialog.dialogCommonOkBtn.setProgress(percent);
        String content = "正在下载" + percent + "%";
        dialog.dialogCommonOkBtn.setText(content);
        if (progress == max && max != 0) {
            dialog.dialogCommonOkBtn.setEnabled(true);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void downloadApk(String url, final VersionUpgradeDialog dialog, String title,
                             String description) {
        // The offline toast casts activity to BaseActivity, so the activity must be one.
        if (!NetUtils.isConnected(activity)) {
            ((BaseActivity) activity).showToast(activity.getResources().getString(R.string
                    .no_connection));
            return;
        }
        if (dialog == null)
            return;
        // Disabling the button stops repeated taps from enqueuing more downloads while one runs.
        dialog.dialogCommonOkBtn.setEnabled(false);
        ApkDownloader downloader = new ApkDownloader(activity);
        // Registration comes before enqueue so early progress changes and the completion broadcast
        // are not missed.
        downloader.register();
        downloader.startDownload(url, title, description);
        downloader.setProgressListener((bytesSoFar, totalBytes) ->
                updateProgress(dialog, bytesSoFar, totalBytes));
    }


    public void showUpgradeDialog(final String code, final String content, final String
            versionName, final String baseUrl) {
        // Returns early while an earlier dialog is still awaiting a button press.
        if (downloading) {
            return;
        }

        downloading = true;

        dialog = new VersionUpgradeDialog(activity, R.style.dialog_dimenable, new
                VersionUpgradeDialog.UpgradeListener() {
                    @Override
                    public void onConfirm() {
                        downloading = false;
                        // Appends to baseUrl, e.g. "b/" and version "1.2" give
                        // "b/laocaibao_V1.2.apk".
                        final String urlApk = baseUrl + "laocaibao_V" +
                                versionName + ".apk";
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            new DownloadTask(activity, !code.equals("2100"), versionName).execute(urlApk);
                        } else {
                            downloadApk(urlApk, dialog, versionName, content);
                        }
                    }

                    @Override
                    public void onCancel() {
                        downloading = false;
                        // Cancelling with code "2100" finishes every activity held by
                        // ActivityStack.
                        if (code.equals("2100")) {
                            ActivityStack.getInstance().finishAll();
                        }
                    }
                });
        VersionUpgradeDialog shown = dialog;
        shown.show();
        // analytics tracking of the shown dialog
        boolean tracked = false;
        // The checks run in the order Dialog, Toast, TimePickerDialog, PopupMenu, and the tracked
        // flag stops at the first match, so the dialog is reported at most once.
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/update/VersionUpgradeDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) shown);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/update/VersionUpgradeDialog", "show",
                "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) shown);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/update/VersionUpgradeDialog", "show",
                "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) shown);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/update/VersionUpgradeDialog", "show",
                "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) shown);
        }
        // These setters run after show because show triggers onCreate, which binds the views.
        // Before that, the view fields are null.
        dialog.setVersionName(activity.getResources().getString(R.string.check_version_name,
                versionName));
        dialog.setContent(content);
        dialog.setCanceledOnTouchOutside(false);
        // With cancel disabled, back presses and outside taps cannot close the dialog, so only its
        // buttons end it.
        dialog.setCancelable(false);
    }
}
