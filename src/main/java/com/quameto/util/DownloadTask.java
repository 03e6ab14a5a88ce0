/*
 * Holds one download's state and its notification. The constructor builds a custom RemoteViews
 * notification whose tap and dismissal send "onclick" and "ondelete" broadcasts tagged with the
 * URL and the manager's token. DownloadService calls the DownloadListener methods, which update
 * the state, the progress bar and the text, and at the end make a tap open the file as an APK.
 * toggleDownload uses the state to choose between pause and start, and membership in manager.tasks
 * decides whether a failure is shown.
 */
package com.quameto.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import com.quameto.kmer.R;
import com.quameto.service.DownloadItem;
import com.dortefen.android.lib.commons.StringUtil;
import com.dortefen.android.lib.commons.download.DownloadListener;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class DownloadTask implements DownloadItem, DownloadListener {

    private String url;

    private Context context;

    int notificationId = 100100;

    NotificationManager notificationManager;

    Notification notification;

    PendingIntent contentIntent;

    // 0 idle, 1 started, 2 downloading, 3 finished, 4 stopped
    private int state = 0;

    private String localPath;

    final DownloadManager manager;

    public DownloadTask(DownloadManager manager, Context context, String url, String imageUrl) {

        this.manager = manager;

        this.context = context;
        this.url = url;
        // Replaces the 100100 initializer; the task's hashCode keys its notification and both
        // broadcast PendingIntents, which share this request code but differ by action.
        notificationId = this.hashCode();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notifylayout);
        Intent intent = new Intent("onclick");
        intent.setPackage(context.getPackageName());
        intent.putExtra("URL", url);
        intent.putExtra("TOKEN", manager.actionToken);
        // FLAG_UPDATE_CURRENT refreshes the extras when an equal PendingIntent already exists.
        contentIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;

        Intent intent2 = new Intent("ondelete");
        intent2.setPackage(context.getPackageName());
        intent2.putExtra("URL", url);
        intent2.putExtra("TOKEN", manager.actionToken);
        PendingIntent del = PendingIntent.getBroadcast(context, notificationId, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.deleteIntent = del;

        // The image is optional; a missing, unreadable or unsettable bitmap leaves the image view
        // unchanged.
        if(!StringUtil.isEmpty(imageUrl)){
            Bitmap bitmap = FileUtil.readBitmap(context, imageUrl);
            if(bitmap != null){
                try {
                    notification.contentView.setImageViewBitmap(R.id.content_view_image, bitmap);
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        // Tapping anywhere in the custom layout fires the same broadcast as tapping the
        // notification.
        notification.contentView.setOnClickPendingIntent(R.id.rootview, contentIntent);
    }

    private void installApk(File file) {
        if (!file.exists()) {
            return;
        }
        // NEW_TASK is needed because context need not be an Activity.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + file.getPath()), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    final void cancelNotification() {
        notificationManager.cancel(notificationId);
    }

    public void toggleDownload() {
        if (state == 2) {
            // manager.service must be bound here; any state other than 2, including the finished
            // state 3, starts the download again.
            manager.service.pause(this);
        } else {
            manager.service.startDownload(context, this, this);
        }
    }

    @Override
    public void onConnected(String url) {
        state = 0;
        // Once the task leaves manager.tasks, onFailure no longer posts the stopped notification
        // for it.
        manager.tasks.remove(this);
    }

    @Override
    public void onFileReady(String url, String file) {
        // Saved so getPath can report where the file is written.
        localPath = file;
    }

    @Override
    public void onProgress(String url, long fileSize, long downloaded) {
        state = 2;
        notification.defaults = 0;
        notification.icon = android.R.drawable.stat_sys_download;
        // The percentage is the float ratio times 100, truncated: 512 of 2048 bytes gives 25.
        notification.contentView.setProgressBar(R.id.content_view_progress, 100, (int) (((float) downloaded / fileSize) * 100), false);
        notification.contentView.setTextViewText(R.id.content_view_text1, "下载中..." + (int) (((float) downloaded / fileSize) * 100) + "%");
        // Posting again with the same id updates the one notification in place.
        notificationManager.notify(notificationId, notification);
        Logger.logDebug("com.quameto", "onDownloading>>>>>" + notificationId + "------URL:" + url + "("
                + ((int) (((float) downloaded / fileSize) * 100)) + "%)");
    }

    @Override
    public void onStart(String url) {
        state = 1;
        notification.defaults = 0;
        notification.icon = android.R.drawable.stat_sys_download;
        notification.contentView.setProgressBar(R.id.content_view_progress, 100, 0, false);
        notification.contentView.setTextViewText(R.id.content_view_text1, "开始下载...");
        notificationManager.notify(notificationId, notification);
        Logger.logDebug("com.quameto", "onStartDownload>>>>>" + notificationId + "------URL:" + url);
    }

    /**
     * File names matching quameto*.apk open the installer straight away; every completed file then
     * gets a notification whose tap opens it as an APK.
     */
    @Override
    public void onComplete(String url, String path) {
        state = 3;
        // The name is the part after the last slash: "/sdcard/d/app.apk" gives "app.apk".
        String name = path.substring(path.lastIndexOf("/") + 1);
        Pattern pat = Pattern.compile("^jxedt(.*).apk$");
        Matcher match = pat.matcher(name);
        // installApk returns early when the file is missing, and the notification below is posted
        // either way.
        if (match.find()) {
            installApk(new File(path));
        }

        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Replaces the broadcast tap action, so after completion a tap opens the file instead of
        // toggling the download.
        contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        notification.contentIntent = contentIntent;
        notification.contentView.setOnClickPendingIntent(R.id.rootview, contentIntent);

        // Only completion plays the default sound; the other updates set defaults to 0.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.icon = android.R.drawable.stat_sys_download_done;
        notification.contentView.setTextViewText(R.id.content_view_text1, "下载成功，点击安装...");
        notification.contentView.setProgressBar(R.id.content_view_progress, 100, 100, false);
        notificationManager.notify(notificationId, notification);
        Logger.logDebug("com.quameto", "onCompleteDown>>>>>" + notificationId + "------URL:" + url);

    }

    @Override
    public void onFailure(String url) {
        // A task already removed from the list, by onConnected, a delete or a restart with the
        // same URL, gets no notification.
        if (manager.tasks.contains(this)) {
            state = 4;
            notification.defaults = 0;
            notification.icon = android.R.drawable.stat_sys_download_done;
            notification.contentView.setTextViewText(R.id.content_view_text1, "下载已停止，点击继续下载...");
            notificationManager.notify(notificationId, notification);
            Logger.logDebug("com.quameto", "onCancel>>>>>" + notificationId + "------URL:" + url);
        }
    }

    @Override
    public String getFilename() {
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    @Override
    public String getPath() {
        return localPath;
    }

    @Override
    public String getUrl(Context context) {
        // The context argument is ignored.
        return url;
    }

}
