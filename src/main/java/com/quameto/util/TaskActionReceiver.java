/*
 * Handles notification broadcasts for DownloadManager. Intents lacking the manager's token, a URL
 * or a known task are ignored; "onclick" toggles the task, and "ondelete" removes it from the list
 * and has the service delete it.
 */
package com.quameto.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class TaskActionReceiver extends BroadcastReceiver{
    final DownloadManager manager;
    TaskActionReceiver(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // This check also rejects intents that lack the extra, since equals(null) returns false.
        if (!manager.actionToken.equals(intent.getStringExtra("TOKEN"))) {
            return;
        }

        String url = intent.getStringExtra("URL");

        if (!TextUtils.isEmpty(url)) {
            DownloadTask task = manager.findTask(url);

            if (task != null) {
                switch (intent.getAction()) {
                    case "onclick":
                        task.toggleDownload();
                        break;
                    case "ondelete":
                        if (manager.tasks.contains(task)) {
                            // Removing the task before pausing means DownloadTask.onFailure skips
                            // its stopped notification if the pause reports a failure.
                            manager.tasks.remove(task);
                        }
                        manager.service.pause(task);
                        manager.service.delete(task, task, manager.context);
                    default:
                        break;
                }
            }
        }
    }
}
