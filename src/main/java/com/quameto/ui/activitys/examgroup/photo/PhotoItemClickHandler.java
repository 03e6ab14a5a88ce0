/*
 * Handles taps on the photo grid, where adapter position 0 is the capture tile and position p
 * shows photos[p - 1]. The capture tile starts the camera only if camera hardware exists and the
 * selected count is below the activity's maximum. Other tiles either start a crop and save its
 * result URI, or toggle the tile's check box.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.net.Uri;
import android.util.Log;

import com.quameto.bean.PhotoItem;
import com.quameto.dao.database.UserPrefs;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;

/**
 * 处理照片获取成功后每个item项的点击事件响应
 *
 */
class PhotoItemClickHandler implements OnItemClickListener{

    final ScanCallback loadHandler;
    final ArrayList photos;
    PhotoItemClickHandler(ScanCallback callback,ArrayList photos){
        loadHandler = callback;
        this.photos = photos;
    }

    @Override
    public void onItemClick(PhotoAdapter.PhotoViewHolder holder, int position) {
        if (position == 0)  {
            // 表示是拍照的item被点击
            if(loadHandler.activity.checkCameraHardware(loadHandler.activity)) {
                // 拍照之前先判断当前已经选中的照片个数，如果大于等于允许的照片最大数，则提示用户
                if (loadHandler.activity.mAdapter.getCurrentSelectedNum() < loadHandler.activity.mMaxSelectNum) {
                    loadHandler.activity.captureAction();
                } else {
                    ToastUtil.show(loadHandler.activity, "最多可以选择" + loadHandler.activity.mMaxSelectNum + "张照片");
                }
            }else{
                ToastUtil.show(loadHandler.activity, "没找到相机");
            }
        }else {
            // 如果是从头像选择界面过来
            if(loadHandler.activity.getIntent().getIntExtra("from",-1) == 65536){
                // The one-position offset accounts for the capture tile at 0, and the URI returned
                // by MediaUtil.crop is stored as a string under crop_face_uri.
                String path = ((PhotoItem) photos.get(position-1)).path;
                Uri realUri = MediaUtil.crop(loadHandler.activity, Uri.parse(path), 8);
                UserPrefs.setValue(loadHandler.activity, "crop_face_uri", realUri.toString());
            }else if(position!=0){
                ((PhotoAdapter.PhotoViewHolder)loadHandler.activity.mPhotoContainer.findViewHolderForPosition(position)).mCheckBox.toggle();
                Log.e("PhotoSelectActivity", "TOGGLE POSITON:" + position);
            }
        }
    }
}
