/*
 * Click handler for face buttons: each clicked view must carry its FaceItem as its tag, and that
 * item is passed to faceView.insertFace.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;

import com.quameto.common.face.base.FaceItem;

/**
 * 点表情面板上的一个表情: 把它插入输入框
 */
class FaceClickListener implements View.OnClickListener {
    final FaceView faceView;

    FaceClickListener(FaceView faceView) {
        this.faceView = faceView;
    }

    @Override
    public void onClick(View v) {
        faceView.insertFace((FaceItem) v.getTag());
    }
}
