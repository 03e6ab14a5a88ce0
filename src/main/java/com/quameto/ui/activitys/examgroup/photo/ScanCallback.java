/*
 * Once photo scanning finishes, builds the activity's adapter from the loaded list and runs
 * checkFrom() after mAdapter is set. It then attaches the adapter and wires the selection-count
 * callback and a click handler that shares the same list.
 */
package com.quameto.ui.activitys.examgroup.photo;

import com.quameto.bean.PhotoItem;
import com.quameto.util.PhotoLoadCallback;

import java.util.ArrayList;

class ScanCallback implements PhotoLoadCallback{

    final PhotoSelectActivity activity;
    ScanCallback(PhotoSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPhotosLoaded(ArrayList<PhotoItem> photos) {
        activity.mAdapter = new PhotoAdapter(activity,photos,activity.mLoader,activity.mSelectedNum,activity.mMaxSelectNum);
        activity.checkFrom();
        activity.mPhotoContainer.setAdapter(activity.mAdapter);
        // 设置选择个数回调
        activity.mAdapter.setSelectedChangeListener(activity);
        // 设置item点击事件回调
        activity.mAdapter.setOnItemClickListener(new PhotoItemClickHandler(this,photos));
    }

}
