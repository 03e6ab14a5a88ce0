/*
 * Shows one comment's detail in a CommentDetailFragment and lets the user delete that comment.
 * updateFragment reads the routed CircleInfo2 into mParam and passes it to the fragment in its
 * arguments. showDelete and showNoData are public hooks that change this activity's layout. The
 * delete button opens a confirm dialog, and confirming calls doDelete, which sends the target id,
 * comment id and extra from mParam to CommentModel. A successful delete posts CommentDeletedEvent
 * on the EventBus and closes the screen; a failure only shows the returned message.
 */
package com.quameto.mvp.activitys.commentdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.util.ActionRouter;
import com.quameto.b.request.CircleInfo2;
import com.quameto.kmer.R;
import com.quameto.BaseActivity;
import com.quameto.mvp.activitys.examgroup.CommentDetailFragment;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.mvp.model.CommentModel;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

import de.greenrobot.event.EventBus;

public class CommentDetailActivity extends BaseActivity {

    /**
     * Set only by updateFragment; doDelete reads its ids, so a delete needs a non-null value here
     * first.
     */
    CircleInfo2 mParam;

    @Override
    protected String getSubTitle() {
        return "评论详情";
    }

    @Override
    protected void afterOnCreate() {
        updateFragment();
    }

    public void updateFragment() {
        // With no routed CircleInfo2 there is nothing to show, so the activity closes instead of
        // adding an empty fragment.
        mParam = (CircleInfo2) ActionRouter.getExtraSerializable(getIntent());
        if (mParam == null) {
            finish();
        } else {
            Fragment fragment = new CommentDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("extparam", mParam);
            fragment.setArguments(bundle);
            // The fragment goes into the refresh_layout FrameLayout, the same container that
            // showNoData adds its empty view to.
            getSupportFragmentManager().beginTransaction().add(R.id.refresh_layout, fragment).commit();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_comment_detail;
    }

    public void showDelete() {
        // After inflate the stub replaces itself with its layout, so this lookup returns null on
        // later calls and a second showDelete does nothing.
        ViewStub mVsDelete = (ViewStub) findViewById(R.id.viewstub_photo_browse_delete);
        if(mVsDelete!=null){
            mVsDelete.inflate();
            // The click is handled by this activity's onClick below.
            findViewById(R.id.btn_photo_browse_delete).setOnClickListener(this);
            findViewById(R.id.btn_photo_browse_delete).setVisibility(View.VISIBLE);
        }
    }

    public void showNoData() {
        // Inflated without a parent and stacked on top of the fragment in refresh_layout; each
        // call adds another copy.
        View emptyView = View.inflate(mContext, R.layout.view_no_comment, null);
        FrameLayout rootview = (FrameLayout) findViewById(R.id.refresh_layout);
        rootview.addView(emptyView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_photo_browse_delete: {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setSubtitle("确定删除评论吗？");
                dialog.setCancelText(android.R.string.cancel);
                dialog.setConfirmText(android.R.string.ok);
                // The delete runs from the confirm button, as in MyScoreFragment.
                dialog.setConfirmListener(new OnConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        doDelete();
                    }
                });
                dialog.show();
            }
            break;
            default:
                break;
        }

    }

    private void doDelete() {
        new CommentModel(mContext).deleteComment(mParam.getTargetId(), mParam.getCommentId(), mParam.getExtra(), new CommentModel.CommentCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The event is posted and the screen closed only on success; on failure the
                // activity stays open and shows a toast.
                EventBus.getDefault().post(new CommentEvents.CommentDeletedEvent());
                finish();
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.show(mContext, message);
            }

        });
    }

}
