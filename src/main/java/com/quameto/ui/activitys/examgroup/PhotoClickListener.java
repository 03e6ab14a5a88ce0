/*
 * Handles taps on the post's photo cells. A cell without a tag is treated as the add slot and
 * opens the photo picker; any other cell opens the photo browser at its position.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.view.View;

import com.quameto.business.StatisticsHelper;
import com.quameto.ui.activitys.examgroup.photo.PhotoBrowseActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;

class PhotoClickListener implements View.OnClickListener {
	final PhotoGridLayoutListener layoutListener;

	PhotoClickListener(PhotoGridLayoutListener layoutListener) {
		this.layoutListener = layoutListener;
	}

	@Override
	public void onClick(View v) {
		layoutListener.activity.showGroupContainer(false);
		if (v.getTag() == null) {
			StatisticsHelper.logEventFor(this, "Community_add_pic", false);
			Intent intent = new Intent(layoutListener.activity.mContext, PhotoSelectActivity.class);
			// Tells the picker how many photos are already chosen, or 0 when items is null or
			// empty.
			intent.putExtra("selected_num", layoutListener.activity.items != null && layoutListener.activity.items.size() > 0 ? layoutListener.activity.items
					.size() : 0);
			layoutListener.activity.startActivityForResult(intent, 101);
		} else {
			Intent i = new Intent(layoutListener.activity.mContext, PhotoBrowseActivity.class);
			// With no items, the browser is still started, just without these extras.
			if (layoutListener.activity.items != null && layoutListener.activity.items.size() > 0) {
				i.putExtra("key_photo_uri", layoutListener.activity.items);
				// The cell's id is its index, assigned in PhotoGridLayoutListener, so it serves as
				// the starting position.
				i.putExtra("current_positon", v.getId());
			}
			layoutListener.activity.startActivityForResult(i, 102);
		}
	}
}
