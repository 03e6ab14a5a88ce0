/*
 * Cancel handler holding the report dialog it was created with, so a click dismisses exactly that
 * dialog.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;

/**
 * 举报菜单的取消: 关闭菜单
 */
class ReportCancelListener implements OnCancelClickListener {
    final TopicDetailActivity activity;
    final CommonDialog dialog;

    ReportCancelListener(TopicDetailActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
