/*
 * GroupPostActivity variant for signing up: it relabels the right button, posts to
 * showgirl/signup, reports true from isDriveGodNess, does nothing in doFinishTask and blocks
 * sharing until a photo exists.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

public class GodNessPostActivity extends GroupPostActivity {

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
        getBtnRight().setText("报名");
    }

    @Override
    protected void doFinishTask() {
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_godness_post;
    }

    @Override
    protected String getTailUrl() {
        return "showgirl/signup";
    }

    @Override
    protected boolean isDriveGodNess() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the share button with no photos shows the toast; other clicks, and a share with at
        // least one photo, go to the parent handler.
        if (view.getId() == R.id.iv_btn_share && getPhotoItems().size() <= 0) {
            ToastUtil.show(mContext, "请添加一张照片作为女神封面！");
        } else {
            super.onClick(view);
        }
    }
}
