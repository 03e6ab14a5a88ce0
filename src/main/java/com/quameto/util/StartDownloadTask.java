/*
 * Runs one download request. It removes any task with the same URL from the service, the
 * notification area and the list, shows a start toast, and queues a new DownloadTask, which it
 * then starts directly or after binding the service.
 */
package com.quameto.util;

import com.dortefen.android.lib.commons.ToastUtil;

class StartDownloadTask implements Runnable {
    final String url;
    final DownloadManager manager2;
    final String imageUrl;
    StartDownloadTask(DownloadManager manager, String url, String imageUrl){
        this.manager2 = manager;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        DownloadTask task = manager2.findTask(url);

        if (task != null) {
            manager2.service.pause(task);
            manager2.service.delete(task, task, manager2.context);
            task.cancelNotification();
            manager2.tasks.remove(task);
        }

        ToastUtil.show(manager2.context, "开始下载...");

        task = new DownloadTask(manager2, manager2.context, this.url, imageUrl);
        manager2.tasks.add(task);

        if (manager2.service == null) {
            // While the service binds, the new task waits in manager.tasks until
            // onServiceConnected starts it.
            manager2.bindDownloadService();
        } else {
            manager2.service.startDownload(manager2.context, task, task);
        }
    }
}
