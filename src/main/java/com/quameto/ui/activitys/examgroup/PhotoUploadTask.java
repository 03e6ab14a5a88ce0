/*
 * Compresses each chosen photo to a temporary file and hands the resulting upload list to the
 * activity's ImageHandler in a single message.
 */
package com.quameto.ui.activitys.examgroup;

import android.os.Message;

import com.quameto.bean.PhotoItem;
import com.quameto.util.AppUtils;
import com.quameto.util.BitmapUtil;
import com.quameto.network.UploadFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PhotoUploadTask implements Runnable {
	final GroupPostActivity activity;
	private List<PhotoItem> photos;

	public PhotoUploadTask(GroupPostActivity activity, List<PhotoItem> picUrl) {
		this.activity = activity;
		photos = picUrl;
	}

	@Override
	public void run() {
		List<UploadFile> files = new ArrayList<UploadFile>();
		for (int i = 0; i < photos.size(); i++) {
			PhotoItem item = photos.get(i);
			String url = item.getLocalUrl();
			// The temp name is the last path segment, so ".../a.jpg" gives "a.jpg"; a url without
			// '/' is used whole, since lastIndexOf returns -1.
			String path = AppUtils.getTempImagePath(url.substring(url.lastIndexOf('/') + 1));
			boolean readState = BitmapUtil.compressImage(item.getLocalUrl(), path);
			// A photo that fails to compress is skipped, so the list may be shorter than photos or
			// empty; the message is sent either way.
			if (readState) {
				UploadFile file = new UploadFile("files", new File(path));
				files.add(file);
			}
		}
		Message message = activity.ImageHandler.obtainMessage();
		message.obj = files;
		message.sendToTarget();
	}
}
