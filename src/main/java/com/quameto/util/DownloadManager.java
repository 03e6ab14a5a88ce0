/*
 * Tracks download tasks and drives them through the bound DownloadService. startDownload passes a
 * StartDownloadTask to AppUtils.checkNetworkAndRun. That task replaces any task with the same URL,
 * adds a new one, and either starts it or binds the service, and the connection then starts every
 * queued task. Taps on and dismissals of a notification come back as "onclick" and "ondelete"
 * broadcasts carrying actionToken, which TaskActionReceiver checks before acting.
 */
package com.quameto.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quameto.App;
import com.quameto.service.DownloadBinder;
import com.quameto.service.DownloadController;
import com.quameto.service.DownloadService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Manager of download
 */
public class DownloadManager implements ServiceConnection {
    /**
     * The constructor registers this receiver once per manager for both notification actions.
     */
    BroadcastReceiver receiver = new TaskActionReceiver(this);

    private final String clickAction = "onclick";

    private final String deleteAction = "ondelete";

    /**
     * Random for each manager; TaskActionReceiver ignores broadcasts without this token, so
     * notifications made by an earlier process have no effect.
     */
    final String actionToken = UUID.randomUUID().toString();

    private static DownloadManager instance;

    Context context;

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadManager() {
        context = App.getInstance();
        IntentFilter filter = new IntentFilter(clickAction);
        context.registerReceiver(receiver, filter);
        IntentFilter filter1 = new IntentFilter(deleteAction);
        context.registerReceiver(receiver, filter1);
    }

    DownloadController service = null;

    /**
     * Shared with DownloadTask, StartDownloadTask and TaskActionReceiver, which add and remove
     * entries directly.
     */
    List<DownloadTask> tasks = new ArrayList<DownloadTask>();

    final DownloadTask findTask(String url) {
        Iterator<DownloadTask> iterator = tasks.iterator();
        DownloadTask task = null;
        while (iterator.hasNext()) {
            task = iterator.next();
            // The match ignores letter case, so URLs differing only in case count as the same
            // task, and the first one found is returned.
            if (task.getUrl(context).compareToIgnoreCase(url) == 0) {
                return task;
            }
        }
        return null;
    }

    final void bindDownloadService() {
        if (service == null) {
            // A fresh LocalUnbindReceiver is registered on each bind so that an unbind broadcast
            // can release the service.
            new LocalUnbindReceiver(this).register();
            Intent intent = new Intent(context, DownloadService.class);
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    final void unbindDownloadService() {
        if (service != null) {
            try {
                context.unbindService(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            service = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((DownloadBinder) binder).getService();

        // Tasks added while binding are started here, each acting as both the download item and
        // its own listener.
        for (int i = 0; i < tasks.size(); i++) {
            service.startDownload(context, tasks.get(i), tasks.get(i));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public void startDownload(String url, String image) {
        AppUtils.checkNetworkAndRun(context, "您当前不是在Wifi下，是否继续下载？", new StartDownloadTask(this, url, image));
    }

}
