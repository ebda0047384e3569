/*
 * Collects request callbacks so that the ones still running can be cancelled together in one pass.
 */
package com.quarerio.laomoney.android.config;

import android.os.AsyncTask;

import com.quarerio.laomoney.android.http.ResponseCallback;

import java.util.ArrayList;

public class TaskManager {

    private ArrayList<ResponseCallback> tasks;

    public TaskManager() {
        tasks = new ArrayList<>();
    }

    /**
     * Only callbacks whose status is RUNNING get cancelRequest. The list is then set to null, so
     * addTask ignores every later callback and the manager is not reusable after this.
     */
    public void cancelAll() {
        if (tasks != null && tasks.size() != 0) {
            for (ResponseCallback callback : tasks) {
                if (callback.getStatus() == AsyncTask.Status.RUNNING) {
                    callback.cancelRequest();
                }
            }
        }
        tasks = null;
    }

    public void addTask(ResponseCallback callback) {
        if (tasks == null)
            return;

        tasks.add(callback);
    }
}
