/*
 * Runs as a bound service that manages downloads keyed by URL. Each new item gets a Downloader
 * from DownloaderFactory, stored in downloaders and queued in waitingUrls. startNext moves the
 * queue head into runningUrls and starts it. DownloadFinishListener works on the same
 * package-private collections, and it either calls startNext again or stops the service once no
 * downloaders remain. The App foreground flag is set true when work is started and false when the
 * service winds down.
 */
package com.quameto.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.quameto.App;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.quameto.util.Logger;
import com.dortefen.android.lib.commons.download.Downloader;
import com.dortefen.android.lib.commons.download.DownloaderFactory;
import com.dortefen.android.lib.commons.download.DownloadListener;
import com.dortefen.android.lib.commons.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadService extends Service implements DownloadController {

    /**
     * Holds the downloader for each URL, whether it is waiting, running or paused. Entries leave
     * only on finish or cancel.
     */
    Map<String, Downloader> downloaders = new HashMap<String, Downloader>();
    /**
     * URLs whose downloader has not been started yet, in arrival order.
     */
    private List<String> waitingUrls = new ArrayList<String>();
    /**
     * Package-private so DownloadFinishListener can remove finished URLs.
     */
    List<String> runningUrls =  new ArrayList<String>();
	private IBinder binder =  new DownloadBinder(this);

    /**
     * Starts at most one queued download per call, and only while fewer than 10 are running. With
     * 10 running, the queue waits until a finish event calls this again. A head URL that has no
     * downloader is left in the queue.
     */
    final void startNext() {
        if (runningUrls.size() < 10 && waitingUrls != null && !waitingUrls.isEmpty()) {
        	String url = waitingUrls.get(0);
        	Downloader downloader = downloaders.get(url);
        	if (downloader != null){
        		downloader.startDownload();
        		runningUrls.add(url);
        		waitingUrls.remove(url);
			}
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers inside this process get it.
     */
    final void sendUnbindBroadcast(){
        Intent intent = new Intent("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Only clears the listeners of every downloader; nothing is cancelled here.
     */
    public void pauseAll(){
    	Iterator<String> it = downloaders.keySet().iterator();
    	while(it.hasNext()){
    		String string = it.next();
    		Downloader downloader = downloaders.get(string);
    		if (downloader != null) {
    			downloader.clearListeners();
    		}
    	}
	}
    @Override
    public void pause(DownloadItem downloadItem) {
        // Cancels the download and frees one running slot. The entry stays in downloaders, so a
        // later start takes the existing-downloader path.
        if (!TextUtils.isEmpty(downloadItem.getUrl(this)) && downloaders.containsKey(downloadItem.getUrl(this))){
            downloaders.get(downloadItem.getUrl(this)).cancel();
        	runningUrls.remove(downloadItem.getUrl(this));
        }
    }

    @Override
    public void addCallback(String url, DownloadListener downloadListener) {
        Downloader downloader = downloaders.get(url);
        if (downloader != null) {
            downloader.addListener(downloadListener);
        }
    }

    @Override
    public void cancel(List<? extends DownloadItem> downloadItems) {
        // URLs leave the waiting queue first so startNext cannot pick them. Their downloaders are
        // then removed and cancelled.
        for (DownloadItem downloadItem : downloadItems) {
            waitingUrls.remove(downloadItem.getUrl(this));
        }

        for (DownloadItem downloadItem : downloadItems) {
            Downloader downloader = downloaders.remove(downloadItem.getUrl(this));
            if (downloader != null) {
                downloader.cancel();
            }
        }
    }

    @Override
    public void startAll(List<? extends DownloadItem> downloadItems, DownloadListener listener) {
        for (DownloadItem downloadItem : downloadItems) {
            start(downloadItem, listener);
        }
    }

    @Override
    public boolean startDownload(Context context, DownloadItem downloadItem, DownloadListener downloadListener) {
    	// The context argument is not used; all work happens in start.
    	return start(downloadItem, downloadListener);
	}
    /**
     * For an existing URL, this reports onStart, attaches the listener and tries startNext. For a
     * new URL it needs a cache path, builds a downloader with a DownloadFinishListener, queues it
     * and calls startNext. It returns false only when no path is available, and creation errors
     * are logged but still return true.
     */
    public boolean start(DownloadItem downloadItem, DownloadListener listener) {
        Downloader downloader = downloaders.get(downloadItem.getUrl(this));
        if (downloader != null) {
            if (listener != null){
            	listener.onStart(downloadItem.getUrl(this));
            }
            downloader.addListener(listener);
			App.getInstance().setForeground(true);
            startNext();
        } else {
        	try {
                String path = AppUtils.getVideoCachePath(downloadItem
                        .getFilename());
                // A null cache path aborts with a toast before any downloader is made.
                if (path == null) {
                    ToastUtil.show(this,
                            R.string.file_has_no_enough_space);
                    return false;
                }
                downloader = DownloaderFactory.getInstance().createDownloader(
                        downloadItem.getUrl(this), path, listener, new DownloadFinishListener(this));
                // Stored before startNext so the lookup there finds it.
                downloaders.put(downloadItem.getUrl(this), downloader);
                App.getInstance().setForeground(true);
				if (listener != null){
					listener.onStart(downloadItem.getUrl(this));
				}
                // Added at the tail, so it starts only once it reaches the head and a running slot
                // is free.
                waitingUrls.add(downloadItem.getUrl(this));
                startNext();
                
            } catch (Exception e) {
                Logger.logError("DownloadService", "startDownload error", e);
            }
        }
        return true;
    }


    /**
     * 删除下载项对应的文件（已完成的文件或临时文件）
     * @param data 下载项
     * @param listener
     */
    @Override
    public boolean delete(DownloadItem data, DownloadListener listener, Context context) {
        String path = data.getPath();
        if (!TextUtils.isEmpty(path)) {
            File tempFile = new File(path + ".tmp");
            File file = new File(path);
            try {
                boolean flag = false;
                if (file.isFile() && file.exists()) {
                    file.delete();
                    flag = true;
                } else if (tempFile.isFile() && tempFile.exists()) {
                    tempFile.delete();
                    flag = true;
                } else {
                    flag = false;
                }
                if (flag) {
                    // Needs a non-null listener once a file is found. Any exception, including one
                    // from this call, shows the error toast below.
                    listener.onConnected(data.getUrl(this));
                	ToastUtil.show(context, getResources()
                            .getString(R.string.delete_success));
                }
                return flag;
            } catch (Exception e) {
                ToastUtil.show(context, getResources()
                        .getString(R.string.delete_error));
				// After an error, the service shuts down when no downloaders remain and otherwise
				// stays in the foreground.
				if (downloaders.size() == 0){
					App.getInstance().setForeground(false);
					sendUnbindBroadcast();
					pauseAll();
					stopSelf();
				} else {
					App.getInstance().setForeground(true);
				}
            }
        }
        // Reached when the path is empty or an exception was caught.
        return false;
	}
	
	@Override
	public void removeCallback(String url, DownloadListener listener) {
		Downloader download = downloaders.get(url);
		if (download != null) {
			download.removeListener(listener);
		}
	}
	@Override
	public IBinder onBind(Intent intent) {
		Logger.logInfo("DownloadService", "onBind.....");
		// Every bind gets the same binder, created with the service.
		return binder;
	}
	
    @Override
    public void onCreate() {
        Logger.logInfo("DownloadService", "onCreate.....");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.logInfo("DownloadService", "onDestroy.....");
        super.onDestroy();
    }
    
    /**
     * These lifecycle callbacks only log and keep the default Service behaviour.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	Logger.logInfo("DownloadService", "onStart.....");
    	return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public boolean onUnbind(Intent intent) {
        Logger.logInfo("DownloadService", "onUnbind.....");
        return super.onUnbind(intent);
    }
}
