/*
 * Downloads an update APK in the background and installs it. The constructor builds a progress
 * dialog; one of its buttons cancels the task and the other moves progress to a notification.
 * onPreExecute takes a partial wake lock and shows the dialog. doInBackground streams the URL's
 * body to a file on external storage and publishes percentages, which onProgressUpdate routes to
 * the dialog or the notification depending on inBackground. onPostExecute releases the lock and
 * either reports failure with the error text or, on success, starts the installer and ends the
 * process.
 */
package com.quarerio.laomoney.android.update;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.LaocaibaoApplication;
import com.quarerio.laomoney.android.config.FileLogger;
import com.quarerio.laomoney.android.until.ScreenUtils;
import com.quarerio.laomoney.android.view.DimmableDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private PowerManager.WakeLock wakeLock;
    private DimmableDialog dialog;

    @Bind(R.id.progress)
    ProgressBar mProgressBar;
    @Bind(R.id.progress_tv)
    TextView progressTv;
    @Bind(R.id.download_size_tv)
    TextView downloadSizeTv;
    @Bind(R.id.cancel_btn)
    Button cancelBtn;
    @Bind(R.id.back_load_btn)
    Button backLoadBtn;

    private boolean showBackButton;
    private String apkFileName;
    /**
     * Bytes written so far; updated by doInBackground and read when formatting the dialog's size
     * text.
     */
    private long downloadedBytes = 0;
    /**
     * Becomes empty when the server sends no content length, because formatSize returns "" for
     * lengths of zero or less.
     */
    private String totalSizeText = "0M";
    private int currentProgress;
    /**
     * Percentage at which the notification is next rebuilt, so it is not rebuilt for every
     * published value.
     */
    private int nextNotifyProgress;
    private NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    private int notificationId = 101;
    /**
     * Set once when the user picks background download and never reset, so later progress goes
     * only to the notification.
     */
    private boolean inBackground = false;

    /**
     * Converts bytes to megabytes with two decimals: 5,242,880 / 1024 / 1024 = 5.00, giving
     * "5.00M".
     */
    private String formatSize(long length) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (length > 0) {
            float s = length / (float) 1024 / (float) 1024;
            String size = df.format(s) + "M";
            return size;
        } else
            return "";

    }

    @Override
    protected String doInBackground(String... sUrl) {

        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A non-200 status is returned as text, which onDownloadFinished shows as the
                // failure reason; no file is written in this case.
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }
            // getContentLength returns -1 when the length is unknown, which turns off percentage
            // publishing below.
            int fileLength = connection.getContentLength();
            totalSizeText = formatSize(fileLength);
            input = connection.getInputStream();

            // apk统一下载到sdcard中
            File destDir = new File(apkDirPath);
            // The directory is created if it is missing; if it already exists, an older file with
            // the same name is deleted first. Failures are only logged. A directory that still
            // does not exist makes the FileOutputStream throw, and the catch returns the error.
            if (!destDir.exists()) {
                if (destDir.mkdirs()) {
                    FileLogger.info("DownloadTask", "创建目录成功");
                } else {
                    FileLogger.info("DownloadTask", "创建目录失败");
                }
            } else {
                File apkFile = new File(apkDirPath + apkFileName);
                if (apkFile.exists() && apkFile.isFile()) {
                    if (apkFile.delete()) {
                        FileLogger.info("DownloadTask", "删除文件成功");
                    } else {
                        FileLogger.info("DownloadTask", "删除文件失败");
                    }
                }
            }

            File apkFile = new File(apkDirPath + apkFileName);
            output = new FileOutputStream(apkFile);
            byte data[] = new byte[1024];
            int count;
            // Notifications are first rebuilt at 5 percent; updateProgress sets each later step.
            nextNotifyProgress = 5;
            while ((count = input.read(data)) != -1) {

                // 如果用户取消下载
                if (isCancelled()) {
                    // Checked once per 1 KB chunk. For a cancelled task AsyncTask calls
                    // onCancelled instead of onPostExecute, so this null return is never shown as
                    // success.
                    input.close();
                    return null;
                }
                // The percentage uses long arithmetic: 512,000 of 2,048,000 bytes gives 51,200,000
                // / 2,048,000 = 25.
                downloadedBytes += count;
                // 更新进度条
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (downloadedBytes * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception, such as a malformed URL or an I/O failure, becomes the result string
            // shown in the failure toast.
            return e.toString();
        } finally {
            // Close errors are ignored, so the connection is still disconnected on every path.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {

            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // keep the CPU running during the download

        PowerManager powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // The lock is released in onDownloadFinished, or in onCancelClicked if it is still
            // held.
            wakeLock = powerManager
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                            getClass().getName());
            wakeLock.acquire();
        }

        dialog.show();
        // analytics tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * Runs on the UI thread for each published percentage. In background mode it rebuilds the
     * notification only when progress reaches nextNotifyProgress, then sets the threshold 6 points
     * past the current value: at 5 percent the next rebuild is at 11, then at 17. Otherwise it
     * updates the dialog's bar, its percentage text and its downloaded/total size text.
     */
    protected void updateProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        if (inBackground) {
            currentProgress = progress[0];
            if (currentProgress >= nextNotifyProgress) {
                nextNotifyProgress = currentProgress + 6;
                notificationBuilder.setProgress(100, currentProgress, false);
                notificationBuilder.setContentText("已下载完成" + currentProgress + "%");
                notificationManager.notify(notificationId,
                        notificationBuilder.build());
            }
        } else {
            mProgressBar.setIndeterminate(false);
            mProgressBar.setMax(100);
            mProgressBar.setProgress(progress[0]);

            progressTv.setText(progress[0] + "%");
            // Example: 1,572,864 bytes of a 10.00M file reads "1.50M/10.00M".
            String s = this.formatSize(downloadedBytes) + "/" + totalSizeText;

            downloadSizeTv.setText(s);
        }
    }

    protected void onDownloadFinished(String result) {
        // Releases the lock taken in onPreExecute; a cancelled task releases it in onCancelClicked
        // instead.
        wakeLock.release();

        dialog.dismiss();

        if (result != null) {
            Toast toast = Toast.makeText(context, "下载失败" + result, Toast.LENGTH_LONG);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
        } else {
            // After a switch to background download, the progress notification is replaced by a
            // tap-to-install one before the installer starts.
            if (inBackground) {
                showCompleteNotification();
            }
            Toast toast = Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }

            installApk();
        }
    }

    protected void onPostExecute(String result) {
        onDownloadFinished(result);
    }

    protected void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }

    /**
     * 显示下载完成通知
     */
    private void showCompleteNotification() {
        // Reuses the builder and id from showProgressNotification, so this replaces the progress
        // notification instead of adding a new one; tapping it opens the installer for the
        // downloaded file.
        notificationBuilder.setAutoCancel(true).setContentTitle("捞财宝").setContentText("下载完成，点击安装").setTicker("")
                .setProgress(100, 100, false);
        Intent installIntent = new Intent();
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(new File(apkDirPath + apkFileName)),
                "application/vnd.android.package-archive");
        PendingIntent contentIntent = PendingIntent.getActivity(
                LaocaibaoApplication.instance, 0, installIntent, 0);
        notificationBuilder.setContentIntent(contentIntent);

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_update, null);
        // Fills the @Bind fields through the generated ViewBinder, so the buttons used below are
        // set.
        ButterKnife.bind(this, view);
        dialog = new DimmableDialog(context, R.style.dialog_dimenable);
        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside touches are both ignored, so the dialog closes only through its
        // own buttons.
        dialog.setCancelable(false);

        if (showBackButton) {
            backLoadBtn.setVisibility(View.VISIBLE);
        } else {
            backLoadBtn.setVisibility(View.GONE);
        }

        backLoadBtn.setOnClickListener(this::onBackClicked);

        cancelBtn.setOnClickListener(this::onCancelClicked);

        Window window = dialog.getWindow();
        if (window != null) {
            double contentWidth = ScreenUtils.getScreenWidth(context);
            // The content is 80 percent of the screen width, e.g. 864 px on a 1080 px screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (contentWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(view, params);
        }
    }

    /**
     * 用户取消下载事件
     */
    private void onCancelClicked(View view) {
        dialog.dismiss();
        // cancel(true) also interrupts the worker thread, and the loop checks isCancelled at its
        // next chunk. onPostExecute is skipped for a cancelled task, so the wake lock is released
        // here.
        this.cancel(true);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private void createNotification() {
        // Runs on each switch to background mode and creates a new builder whose tap action wraps
        // an empty Intent.
        notificationManager = (NotificationManager) LaocaibaoApplication.instance
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(LaocaibaoApplication.instance);

        PendingIntent contentIntent = PendingIntent.getActivity(
                LaocaibaoApplication.instance, 1, new Intent(), 0);
        notificationBuilder.setWhen(System.currentTimeMillis()).setContentIntent(contentIntent)
                .setPriority(0).setAutoCancel(true).setOngoing(false).setDefaults(4).setSmallIcon(R.mipmap.ic_launcher);
    }

    /**
     * 用户点击后台下载事件
     */
    private void onBackClicked(View view) {
        // Because the flag is set first, the next published progress already goes to the
        // notification.
        inBackground = true;
        showProgressNotification();
        dialog.dismiss();
    }

    private void showProgressNotification() {
        createNotification();
        notificationBuilder.setContentTitle("捞财宝").setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("捞财宝更新下载").setTicker("捞财宝下载");
        // currentProgress is only updated in background mode, so on the first switch the bar
        // starts at 0 until the next threshold is reached.
        notificationBuilder.setProgress(100, currentProgress, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    public DownloadTask(Context context, boolean showBackButton, String version) {
        this.context = context;
        this.showBackButton = showBackButton;
        // The version names the file, e.g. "2.1.0" gives "laocaibao_V2.1.0.apk".
        this.apkFileName = "laocaibao_V" + version + ".apk";
        // Runs after showBackButton is assigned because initDialog reads it to show or hide the
        // background button.
        initDialog(context);
    }

    /**
     * Resolved once at class load; every read and write of the APK uses this directory plus
     * apkFileName.
     */
    private static final String apkDirPath = Environment.getExternalStorageDirectory().getPath() + "/LaoMoney/apk/";

    /**
     * 下载完成后安装新apk
     */
    private void installApk() {
        File apkFile = new File(apkDirPath + apkFileName);
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        //干掉当前的程序
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
