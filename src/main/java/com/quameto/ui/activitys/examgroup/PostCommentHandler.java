/*
 * Receives the compressed file list in msg.obj, in the form PhotoUploadTask posts it, and posts
 * the comment with the current trimmed text.
 */
package com.quameto.ui.activitys.examgroup;

import android.os.Handler;
import android.os.Message;

import com.quameto.network.UploadFile;

import java.util.List;

class PostCommentHandler extends Handler {
	final GroupPostActivity activity;

	PostCommentHandler(GroupPostActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		List<UploadFile> files = (List<UploadFile>) msg.obj;
		// The text is read when the message arrives, not when compression began.
		activity.doPostComment(files, activity.edtComment.getText().toString().trim());
	}
}
