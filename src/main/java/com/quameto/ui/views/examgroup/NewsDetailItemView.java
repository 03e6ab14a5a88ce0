/*
 * A comment row for the news detail screen that keeps TopicDetailItemView's binding but sends add,
 * delete, like and unlike through CommentModel instead of building requests itself. Each call
 * passes "1" and the row's infoId. On success, the inherited addLocalComment or removeComment
 * updates the local reply list and rebinds. A failure shows the server message, or a fixed
 * fallback text when that message is empty.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.analytics.Analytics;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.kmer.R;
import com.quameto.mvp.model.CommentModel;
import com.quameto.ui.views.MTextView;

public class NewsDetailItemView extends TopicDetailItemView {

    public NewsDetailItemView(Context context) {
        super(context);
        this.context = context;
    }

    public NewsDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument parent constructor also sets selfView and currentUserId; the
        // one-argument form leaves them unset.
        this.context = context;
    }

    @Override
    public void submitComment(final boolean isAdd, String commentId, String nickname, final String content, final MTextView tv_evaluate) {
        CommentModel model = new CommentModel(context);
        // Tapping one's own reply deletes it, and on success its row is removed.
        if (!isAdd) {
            model.deleteComment("1", infoId, commentId, new CommentModel.CommentCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    removeComment(tv_evaluate);
                }

                @Override
                public void onFailure(String message) {
                    ToastUtil.show(context, TextUtils.isEmpty(message) ? "删除失败" : message);
                }
            });
            return;
        }
        // The new reply is attached to this row's comment id. The server returns the new id and
        // user type used to build the local copy.
        model.addComment("1", infoId, this.comment.getId(), content, new CommentModel.CommentCallback<ApiCommentResult.CommentUserInfo>() {
            @Override
            public void onSuccess(ApiCommentResult.CommentUserInfo data) {
                addLocalComment(content, data.commentid, data.usertype);
            }

            @Override
            public void onFailure(String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show(context, "评论失败");
                } else {
                    ToastUtil.show(context, message);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Parent handling runs first; a tap on the like icon is then also logged as an analytics
        // event.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imvLikeicon:
                Analytics.onEvent("Guide_Dianzan");
                break;
        }
    }

    @Override
    public void onLikeClick() {
        // The checkbox is already toggled here, so a checked box means a new like. For example, 5
        // becomes 6 before any request. The raw number is shown, without the 9999+ cap the parent
        // applies.
        this.comment.setLiketip(likeView.isChecked() ? comment.getLiketip() + 1 : comment.getLiketip() - 1);
        likeView.setText(String.valueOf(comment.getLiketip()));
        CommentModel model = new CommentModel(context);
        // The count is changed before the request, and both failure callbacks only show a message.
        if (likeView.isChecked()) {
            model.like("1", infoId, comment.getId(), new CommentModel.CommentCallback<Object>() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onFailure(String message) {
                    if (TextUtils.isEmpty(message)) {
                        ToastUtil.show(itemContext, "点赞失败");
                    } else {
                        ToastUtil.show(itemContext, message);
                    }
                }
            });
        } else {
            model.unlike("1", infoId, comment.getId(), new CommentModel.CommentCallback<Object>() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onFailure(String message) {
                    if (TextUtils.isEmpty(message)) {
                        ToastUtil.show(itemContext, "取消点赞失败");
                    } else {
                        ToastUtil.show(itemContext, message);
                    }
                }
            });
        }
    }
}
