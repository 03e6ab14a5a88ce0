/*
 * Saves a successful task list result to the "tasklist_json" file and then hands the list to the
 * caller, if there is one. TaskListLoader later reads that file to look up tasks.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiTaskList;
import com.quameto.util.FileUtil;
import com.quameto.b.request.ResponseCallback;

class TaskListCallback implements com.quameto.network.ResponseCallback<ApiTaskList> {
    final TaskListLoader loader;
    final ResponseCallback responseCallback;

    TaskListCallback(TaskListLoader taskListLoader, ResponseCallback responseCallback) {
        this.loader = taskListLoader;
        this.responseCallback = responseCallback;
    }

    @Override
    public void onError(VolleyError error) {
        if (this.responseCallback != null) {
            this.responseCallback.onError(error);
        }
    }

    @Override
    public void onSuccess(ApiTaskList o) {
        if (o.getCode() == 0) {
            // The result is saved before delivery and regardless of the caller, so the cache is
            // refreshed even without one; a non-zero code produces no callback.
            FileUtil.saveObject(this.loader.context, "tasklist_json", o.getResult());
            if (this.responseCallback != null) {
                this.responseCallback.finishUpdate(o.getResult());
            }
        }
    }
}
