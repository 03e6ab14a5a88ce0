/*
 * After the server confirms a task completion, shows a toast with the task title and reloads the
 * task list so the caller sees the new state.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiBase;
import com.quameto.bean.TaskList;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class TaskFinishCallback implements com.quameto.network.ResponseCallback<ApiBase> {
    final TaskListLoader loader;
    final TaskList.TasklistEntity task;

    TaskFinishCallback(TaskListLoader taskListLoader, TaskList.TasklistEntity tasklistEntity) {
        this.loader = taskListLoader;
        this.task = tasklistEntity;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onSuccess(ApiBase o) {
        if (o.getCode() == 0) {
            ToastUtil.show(this.loader.context, this.task.getTitle() + "任务完成！");
            // The loader holds the caller weakly. If the caller has been collected, null is
            // passed, and TaskListCallback then only refreshes the file cache.
            this.loader.request(null, this.loader.callbackRef != null ? (ResponseCallback) this.loader.callbackRef.get() : null);
        }
    }
}
