/*
 * Runs file downloads through a bound download service and shows each one as a notification.
 * startDownload checks the network and replaces any task for the same URL. It then queues a new
 * DownloadTask and either starts it or binds the service, and onServiceConnected starts every
 * queued task. Each task owns one notification. Its click and dismiss broadcasts carry the URL
 * back to the inner receiver, which toggles the matching task or deletes it. All paths share the
 * tasks list and downloadService. A local unbind broadcast makes this object unbind the service
 * and stop listening for it.
 */
package com.quameto.common;

import com.quameto.util.Logger;
import com.quameto.util.FileUtil;
import com.quameto.util.AppUtils;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.dortefen.android.lib.commons.ToastUtil;
import com.dortefen.android.lib.commons.download.DownloadListener;
import com.quameto.App;
import com.quameto.kmer.R;
import com.quameto.service.DownloadBinder;
import com.quameto.service.DownloadController;
import com.quameto.service.DownloadService;
import com.quameto.service.DownloadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as the ServiceConnection passed to bindService. As a receiver, it handles only the local
 * unbind broadcast.
 */
public class FileDownUtils extends BroadcastReceiver implements ServiceConnection{


    /**
     * Null until onServiceConnected runs, and null again after unbinding or disconnection.
     * startDownload checks it to choose between binding and starting directly.
     */
    private DownloadController downloadService = null;

    /**
     * Created eagerly when the class loads, so the constructor's receiver registrations on
     * App.getInstance() happen at that moment.
     */
    private static FileDownUtils instance = new FileDownUtils();

    /**
     * Tasks looked up by URL through findTask. A task leaves this list when its onConnected fires,
     * when its notification is dismissed, or when a new download for the same URL replaces it.
     */
    private List<DownloadTask> tasks = new ArrayList<DownloadTask>();


    /**
     * Application context from App.getInstance(). It is used for receivers, for the service
     * binding and for every task created by startDownload.
     */
    private Context context ;

    /**
     * One download. As a DownloadItem it gives the service its URL, filename and path. As a
     * DownloadListener it receives the service's events and mirrors each into its own
     * notification.
     */
    class DownloadTask implements DownloadListener, DownloadItem {
        private Context context;

        private String url;

        private String path;

        NotificationManager notificationManager;

        Notification notification;
        /**
         * Overwritten in the constructor with hashCode(), so each task gets its own notification
         * id and its own PendingIntent request codes.
         */
        int notificationId = 100100;

        PendingIntent pendingIntent;

        /**
         * 0 is initial or connected, 1 started, 2 receiving progress, 3 complete, and 4 failed
         * while still listed. Only the listener callbacks change it, and resume() reads it.
         */
        private int state = 0;

        /**
         * Builds the notification from the custom layout. The click and delete intents carry the
         * URL under "URL" and use notificationId as their request code, so PendingIntents of
         * different tasks stay separate. FLAG_UPDATE_CURRENT refreshes the extras when the same
         * code is reused.
         */
        public DownloadTask(Context context, String url, String imgurl) {
            this.context = context;
            this.url = url;
            this.notificationId = this.hashCode();
            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();
            notification.contentView = new RemoteViews(this.context.getPackageName(), R.layout.notifylayout);

            Intent intent = new Intent(clickAction);
            intent.putExtra("URL", this.url);
            pendingIntent = PendingIntent.getBroadcast(this.context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = pendingIntent;
            Intent delent = new Intent(deleteAction);
            delent.putExtra("URL", this.url);
            notification.deleteIntent = PendingIntent.getBroadcast(this.context, notificationId, delent, PendingIntent.FLAG_UPDATE_CURRENT);

            // A null bitmap, or an exception while setting it, leaves the image slot unset, and
            // the notification is still built.
            if (!TextUtils.isEmpty(imgurl)) {
                Bitmap bitmap = FileUtil.readBitmap(this.context, imgurl);

                if (bitmap != null) {
                    try {
                        notification.contentView.setImageViewBitmap(R.id.content_view_image, bitmap);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            // Clicking anywhere on the layout fires the same broadcast as tapping the
            // notification.
            notification.contentView.setOnClickPendingIntent(R.id.rootview, pendingIntent);

        }
        @Override
        public String getUrl(Context context) {
            return url;
        }

        @Override
        public String getFilename() {
            return url.substring(url.lastIndexOf("/") + 1, url.length());
        }

        @Override
        public String getPath() {
            return path;
        }

        /**
         * Records the path the service chose, which getPath later returns.
         */
        @Override
        public void onFileReady(String url, String path) {
            this.path = path;
        }

        /**
         * While state is 2 (progressing), a tap pauses the task. In any other state it asks the
         * service to start the download again.
         */
        public void resume() {
            if (state == 2) {
                downloadService.pause(this);
            } else {
                downloadService.startDownload(context, this, this);
            }
        }

        private void cancelNotification() {
            notificationManager.cancel(notificationId);
        }

        private void installApk(File file) {
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 如果不加，调用不行
                intent.setDataAndType(Uri.parse("file://" + file.getPath()), "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        }

        /**
         * Removes the task from the list. After that, findTask no longer finds it, so notification
         * taps and dismissals are ignored and onFailure skips its update.
         */
        @Override
        public void onConnected(String url) {
            state = 0;
            tasks.remove(this);
        }

        @Override
        public void onStart(String url) {
            state = 1;
            notification.defaults = 0;
            notification.icon = android.R.drawable.stat_sys_download;
            notification.contentView.setProgressBar(R.id.content_view_progress, 100, 0, false);
            notification.contentView.setTextViewText(R.id.content_view_text1, "开始下载...");
            notificationManager.notify(notificationId, notification);
            Logger.logInfo("com.quameto", "onStartDownload>>>>>" + notificationId+"------URL:"+url);
        }

        /**
         * The percentage is downedSize/fileSize as a float times 100, truncated: 512 of 2048 bytes
         * gives 25. A fileSize of 0 gives Infinity or NaN, which the int cast turns into
         * Integer.MAX_VALUE or 0.
         */
        @Override
        public void onProgress(String url, long fileSize, long downedSize) {
            state = 2;
            notification.defaults = 0;
            notification.icon = android.R.drawable.stat_sys_download;
            notification.contentView.setProgressBar(R.id.content_view_progress, 100, (int) (((float) downedSize / fileSize) * 100), false);
            notification.contentView.setTextViewText(R.id.content_view_text1, "下载中..." + (int) (((float) downedSize / fileSize) * 100) + "%");
            notificationManager.notify(notificationId, notification);
            Logger.logInfo("com.quameto", "onDownloading>>>>>" + notificationId+"------URL:"+url+"("+(int) (((float) downedSize / fileSize) * 100)+"%)");
        }

        /**
         * Installs automatically only when the file name matches the pattern below, in which '.'
         * matches any character. Every completed file gets a notification whose tap opens it as a
         * package archive.
         */
        @Override
        public void onComplete(String url, String path) {
            state = 3;
            // 下载结束后根据文件后缀名看是否要安装
            int index = path.lastIndexOf("/");
            String filename = path.substring(index + 1);
            // 检测文件是否为安卓安装包，如果是，进行安装
            if (Pattern.compile("^jxedt(.*).apk$").matcher(filename).find()) {
                installApk(new File(path));
            }
            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            notification.contentIntent = pendingIntent;
            notification.contentView.setOnClickPendingIntent(R.id.rootview, pendingIntent);
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.icon = android.R.drawable.stat_sys_download_done;
            notification.contentView.setTextViewText(R.id.content_view_text1, "下载成功，点击安装...");
            notification.contentView.setProgressBar(R.id.content_view_progress, 100, 100, false);
            notificationManager.notify(notificationId, notification);
            Logger.logInfo("com.quameto", "onCompleteDown>>>>>" + notificationId+"------URL:"+url);
        }

        /**
         * Updates the notification only while the task is still listed, so failures are silent
         * after onConnected or a dismissal has removed it. The text invites a tap, which reaches
         * resume() with state 4 and restarts the download.
         */
        @Override
        public void onFailure(String url) {
            if (tasks.contains(this)) {
                state = 4;
                notification.defaults = 0;
                notification.icon = android.R.drawable.stat_sys_download_done;
                notification.contentView.setTextViewText(R.id.content_view_text1, "下载已停止，点击继续下载...");
                notificationManager.notify(notificationId, notification);
                Logger.logInfo("com.quameto", "onCancel>>>>>" + notificationId+"------URL:"+url);
            }
        }
    }

    /**
     * Both strings are constant variables, which lets them serve as the case labels in the
     * receiver's switch.
     */
    private final String clickAction = "onclick";
    private final String deleteAction = "ondelete";
    /**
     * Finds the task by the URL extra. A click toggles it through resume(). A dismissal drops it
     * from the list, then pauses and deletes it through the service. Intents with no URL, or with
     * an unknown one, are ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {			
		    if(intent!=null){
		    	String url = intent.getStringExtra("URL");		    	
		    	if(!TextUtils.isEmpty(url)){
		    		DownloadTask task = findTask(url);
		    		if(task!=null){
		    			switch (intent.getAction()) {
				        case clickAction:		  	
				        	task.resume();
					           break;
				        case deleteAction:
				        	if(tasks.contains(task))tasks.remove(task);
				        	downloadService.pause(task);
				        	downloadService.delete(task, task, FileDownUtils.this.context);
					           break;
				        default:
					           break;
		    			}
		    		}
		    	}
		    }
        }
    };

    /**
     * Registers the inner receiver twice, once per action, on the application context so that it
     * gets both broadcasts.
     */
    public FileDownUtils() {
        context = App.getInstance();

        IntentFilter clickfilter = new IntentFilter(clickAction);
        context.registerReceiver(receiver, clickfilter);

        IntentFilter deletefilter = new IntentFilter(deleteAction);
        context.registerReceiver(receiver, deletefilter);
    }

    public static FileDownUtils getInstance() {
        return instance;
    }

    /**
     * The body runs through AppUtils.checkNetworkAndRun, which is given a prompt for non-Wi-Fi
     * networks. Any existing task for the URL is paused, deleted and has its notification
     * cancelled first, so startDownload leaves one listed task per URL. The new task starts at
     * once if the service is bound. Otherwise binding is requested, and onServiceConnected starts
     * it.
     */
    public void startDownload(final Context context,final String url,final String imgurl) {

        AppUtils.checkNetworkAndRun(context, "您当前不是在Wifi下，是否继续下载？", new Runnable() {
            @Override
            public void run() {
                DownloadTask task = findTask(url);
                if (task != null) {
                    downloadService.pause(task);
                    downloadService.delete(task, task, FileDownUtils.this.context);
                    task.cancelNotification();
                    tasks.remove(task);
                }
                ToastUtil.show(context, "开始下载...");
                DownloadTask newTask = new DownloadTask(FileDownUtils.this.context, url, imgurl);
                tasks.add(newTask);

                if (downloadService == null)
                    bindDownloadService();
                else {
                    downloadService.startDownload(FileDownUtils.this.context, newTask, newTask);
                }
            }

        });
    }

    /**
     * Registers the unbind listener before binding. BIND_AUTO_CREATE creates the service if it is
     * not running.
     */
    private void bindDownloadService() {
        if (downloadService == null) {
            registerUnbindReceiver();
            Intent intent = new Intent(context, DownloadService.class);
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Clears downloadService even if unbindService throws, so the next startDownload binds again.
     */
    private void unbindDownloadService() {
        if (downloadService != null) {
            try {
                context.unbindService(this);
            } catch (Exception e) {
                e.printStackTrace();
            }            
            downloadService = null;
        }
    }

    /**
     * Starts every task still in the list. After a reconnect, that includes tasks that were
     * running before.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        downloadService = ((DownloadBinder) (service)).getService();
        for (int i = 0; i < tasks.size(); i++) {
            downloadService.startDownload(context, tasks.get(i), tasks.get(i));
        }
    }

    /**
     * Only drops the reference, so the next startDownload binds again.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        downloadService = null;
    }

    /**
     * Matches URLs case-insensitively, and the first hit wins. Returns null when nothing matches.
     * A null url throws once the list is non-empty.
     */
    private DownloadTask findTask(String url) {
        DownloadTask ret = null;
        for (DownloadTask task : tasks) {
            if (task.getUrl(context).compareToIgnoreCase(url) == 0) {
                ret = task;
                break;
            }
        }
        return ret;
    }

    /**
     * Keeps the LocalBroadcastManager registration for the unbind action to at most one.
     */
    boolean registered = false;

    private void registerUnbindReceiver() {
        if (!registered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE");
            LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
            registered = true;
        }
    }

    /**
     * On the unbind action, unbinds the service and unregisters itself, so the next bind registers
     * again. Tasks stay in the list and are restarted when a later bind connects.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE".equals(intent.getAction())) {
            this.unbindDownloadService();
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this);
            registered = false;
        }
    }

}
