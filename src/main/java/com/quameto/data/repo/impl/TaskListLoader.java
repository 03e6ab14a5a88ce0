/*
 * Loads the task list and reports task completions. request remembers the caller weakly and
 * fetches the list. setTaskState looks the task up in the list cached by the last successful fetch
 * and sends a completion only for a task that is not yet finished. TaskFinishCallback then runs
 * request again with the remembered caller.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.App;
import com.quameto.bean.TaskList;
import com.quameto.dao.ApiClientHolder;
import com.quameto.util.FileUtil;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request.TaskListRequest;
import com.quameto.b.request2.RequestParams;
import com.quameto.b.account.AccountManager;

import java.lang.ref.WeakReference;

public class TaskListLoader implements TaskListRequest {

    /**
     * Uses the application instance as context rather than one passed in.
     */
    Context context = App.getInstance();

    /**
     * Held weakly so the loader does not keep the caller alive; TaskFinishCallback reads it to
     * reload.
     */
    WeakReference<ResponseCallback<TaskList>> callbackRef;

    /**
     * Searches daily tasks before new tasks and returns the first entry with a matching type id.
     * Returns null when there is no cached file or no match.
     */
    private TaskList.TasklistEntity findTaskById(int id) {
        TaskList objectFile = FileUtil.readFileObject(context, "tasklist_json", TaskList.class);
        if (objectFile != null) {
            for (TaskList.TasklistEntity dailyEntity : objectFile.getDailytasklist())
                if (dailyEntity.getTypeid() == id) {
                    return dailyEntity;
                }

            for (TaskList.TasklistEntity task : objectFile.getNewtasklist()) {
                if (task.getTypeid() == id) {
                    return task;
                }
            }
        }
        return null;
    }

    @Override
    public void setTaskState(int id) {
        // For a user who is not logged in, no lookup or request happens.
        if (AccountManager.getInstance(context).checkLogin()) {
            TaskList.TasklistEntity task = findTaskById(id);
            if (task != null && !task.getIsfinish()) {
                ApiClientHolder.getInstance(context).completeTask(id, new TaskFinishCallback(this, task));
            }
        }
    }

    @Override
    public void request(RequestParams requestParams, ResponseCallback<TaskList> responseCallback) {
        // Replaced on every call, so only the latest caller is reloaded after a completion.
        callbackRef = new WeakReference<>(responseCallback);

        ApiClientHolder.getInstance(context).fetchTaskList(new TaskListCallback(this, responseCallback));
    }

}
