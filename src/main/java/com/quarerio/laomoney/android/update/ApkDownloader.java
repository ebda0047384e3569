/*
 * Downloads an upgrade APK with the system DownloadManager into the app's external Downloads
 * directory under one fixed file name, reports progress while it runs, and opens the package
 * installer when it finishes. Callers construct it, call register, then startDownload, then
 * setProgressListener. The content observer calls queryProgress on every change to the app's
 * downloads, and the completion receiver calls onDownloadComplete, which unregisters both.
 * downloadId, set by startDownload, is the shared state that onDownloadComplete and queryProgress
 * match against.
 */
package com.quarerio.laomoney.android.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class ApkDownloader {
    /**
     * Held weakly, and every method dereferences it without a null check, so the activity must
     * still be reachable whenever register, startDownload or unregister runs.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Id returned by enqueue in startDownload. It stays 0 until then, so progress queries and
     * completion matching only make sense after a download has started.
     */
    private long downloadId;
    private DownloadObserver observer;
    private DownloadCompleteReceiver receiver;
    private ProgressListener progressListener;
    private DownloadManager downloadManager;

    ApkDownloader(Activity activity) {
        activityRef = new WeakReference<>(activity);
        downloadManager = (DownloadManager) activityRef.get().getSystemService(
                Context.DOWNLOAD_SERVICE);
        // new Handler() binds to the constructing thread's Looper, so onChange and queryProgress
        // run on that thread. Constructing on a thread without a Looper throws.
        observer = new DownloadObserver(new Handler());
        receiver = new DownloadCompleteReceiver();
    }

    /**
     * Returns the downloaded file only when the row for id has status SUCCESSFUL. It returns null
     * when there is no DownloadManager, id is -1, no row matches, or the local URI is empty. The
     * cursor is closed before returning.
     */
    private static File getDownloadedFile(Context context, long id) {
        DownloadManager dm = (DownloadManager) context.getSystemService(
                Context.DOWNLOAD_SERVICE);
        if (dm != null && id != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor c = dm.query(query);
            if (c != null) {
                File apk = null;
                if (c.moveToFirst()) {
                    String localFile = c.getString(c.getColumnIndex(
                            DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(localFile)) {
                        Uri uri = Uri.parse(localFile);
                        String path = uri.getPath();
                        if (path != null)
                            apk = new File(path);
                    }
                }
                c.close();
                return apk;
            }
        }
        return null;
    }

    /**
     * Unregisters the observer and receiver before checking the id, so the first completion
     * broadcast ends all further progress and completion callbacks. The installer intent is only
     * started when the broadcast's id equals downloadId.
     */
    private void onDownloadComplete(Context context, Intent intent) {
        unregister();
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Intent install = new Intent();
        // NEW_TASK is required because the context passed in from a receiver need not be an
        // Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        if (id == downloadId) {
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                uri = downloadManager.getUriForDownloadedFile(id);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(getDownloadedFile(context, id));
            } else {
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, "com.quarerio.laomoney.android.fileProvider",
                        new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                                "laocaibao.apk"));
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent
                        .FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            install.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(install);
        }
    }

    /**
     * Reads bytes so far, total size and status for downloadId. If there is no row or the query
     * throws, the slots stay 0 and the listener still receives (0, 0). Only the first two slots
     * are passed on.
     */
    private void queryProgress() {
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                // DownloadManager reports the total size as -1 until the size is known, so early
                // updates can carry a negative total.
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // The listener is attached after startDownload, so changes seen before that are only
        // logged.
        if (progressListener != null) {
            progressListener.update(bytesAndStatus[0], bytesAndStatus[1]);
        }
        com.socks.library.KLog.d("下载进度：" + bytesAndStatus[0] + "/" + bytesAndStatus[1]);
    }

    /**
     * Must precede startDownload so early changes are observed. With notifyForDescendants set to
     * true, a change to any of this app's downloads triggers a progress query.
     */
    void register() {
        activityRef.get().getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true, observer);
        activityRef.get().registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Removes an earlier APK at the fixed path so the new download can take that name.
     * onDownloadComplete rebuilds that same path on Android N and later.
     */
    void startDownload(String url, String title, String description) {
        File file = new File(activityRef.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "laocaibao.apk");
        if (file.exists()) {
            if (file.delete()) {
                com.socks.library.KLog.d("删除成功");
            }
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The title is a fixed prefix followed by the version name the caller passes as title.
        request.setTitle("捞财宝V" + title);
        request.setDescription(description);
        // The system notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        request.setDestinationInExternalFilesDir(activityRef.get(), Environment.DIRECTORY_DOWNLOADS
                , "laocaibao.apk");
        request.setMimeType("application/vnd.android.package-archive");
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * Runs from onDownloadComplete. It must run at most once per register, because
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    public void unregister() {
        activityRef.get().getContentResolver().unregisterContentObserver(observer);
        activityRef.get().unregisterReceiver(receiver);
    }

    public interface ProgressListener {
        void update(int bytesSoFar, int totalBytes);
    }

    /**
     * Hands the result of the install-permission screen back to this downloader.
     */
    public interface PermissionCallback extends UpdateHelper.PermissionCallback {
        void onConfirm();

        void onCancel();
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // From O, installing APKs needs the app's install-packages permission. Without it, the
            // receiver parks a callback and opens the permission activity. Confirming resumes
            // onDownloadComplete with the same context and intent, and cancelling does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean haveInstallPermission =
                        context.getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {
                    // The callback is kept in a static field, so only the most recent pending
                    // completion is held.
                    AndroidOPermissionActivity.updateCallback = new PermissionCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            onDownloadComplete(context, intent);
                        }
                    };
                    context.startActivity(new Intent(context, AndroidOPermissionActivity.class));
                } else {
                    onDownloadComplete(context, intent);
                }
            } else {
                onDownloadComplete(context, intent);
            }
        }
    }

    /**
     * Each change notification re-runs queryProgress on the Handler's thread.
     */
    class DownloadObserver extends ContentObserver {

        DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            queryProgress();
        }
    }
}
