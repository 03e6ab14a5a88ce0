/*
 * Completion callback given to each downloader that DownloadService creates. When a running URL
 * finishes, it removes that URL from the service's shared running list and downloader map. It then
 * starts the next queued download, or shuts the service down when none remain.
 */
package com.quameto.service;

import com.quameto.App;
import com.dortefen.android.lib.commons.download.DownloadCallback;

class DownloadFinishListener implements DownloadCallback {
	final DownloadService service;

	DownloadFinishListener(DownloadService downloadService) {
		service = downloadService;
	}

	@Override
    public void onFinished(String url) {
        // Finish events for URLs not in the running list are ignored.
        if (service.runningUrls.contains(url)) {
            service.runningUrls.remove(url);
        	service.downloaders.remove(url);
            if (service.downloaders.size() != 0){
            	service.startNext();
            }else{
                App.getInstance().setForeground(false);
                service.sendUnbindBroadcast();
                service.pauseAll();
                service.stopSelf();
            }
        }
    }
}
