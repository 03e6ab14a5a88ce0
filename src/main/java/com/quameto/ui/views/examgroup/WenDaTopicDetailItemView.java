/*
 * Binds one comment row of a question-and-answer topic and handles its actions on top of
 * TopicDetailItemView. The caller sets the row position, a user id and a closed flag, and then
 * bindComment, also reached through onReceiveData, decides what actionView shows. On a closed
 * topic only row 0 gets a best-answer badge that does nothing when tapped. Otherwise an accept
 * button appears only when the set user id equals currentUserId, and its click goes to
 * onRootListener. submitComment posts an add or a delete to the learncarask comment endpoints and
 * updates the row locally on success, while onLikeClick changes the like count at once before
 * posting it.
 */
package com.quameto.ui.views.examgroup;

import com.quameto.network.RequestManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.network.ResponseCallback;
import com.quameto.kmer.R;
import com.quameto.ui.views.MTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class WenDaTopicDetailItemView extends TopicDetailItemView {

    /**
     * Compared with currentUserId on every bind while isClosed is false, so it must be set to a
     * non-null value before bindComment runs in that case.
     */
    private String commentUserId;
    /**
     * Only whether this is 0 matters, and only when isClosed is true: row 0 gets the best-answer
     * badge and every other row hides actionView.
     */
    private int pos;
    private boolean isClosed = false;

    @Override
    public void onReceiveData(Object item) {
        // Any item that is not a CommentItem fails the cast with a ClassCastException.
        bindComment((CircleCommentInfo.CommentareaEntity.CommentItem) item);
    }

    public WenDaTopicDetailItemView(Context context) {
        super(context);
        this.context = context;
    }

    public WenDaTopicDetailItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setmCommentUserId(String mCommentUserId) {
        this.commentUserId = mCommentUserId;
    }

    public void setmIsClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    @Override
    public void bindComment(CircleCommentInfo.CommentareaEntity.CommentItem info) {
        // The base binding runs first, so the actionView settings below override whatever it set.
        super.bindComment(info);
        if (isClosed) {
            if (pos == 0) {
                actionView.setVisibility(VISIBLE);
                actionView.setBackgroundResource(R.drawable.bg_best_answer);
                actionView.setTextColor(itemContext.getResources().getColor(R.color.bg_ffa630));
                actionView.setText("最佳答案");
                // Clears any accept listener left from an earlier bind of this same view, so the
                // badge does nothing when tapped.
                actionView.setOnClickListener(null);
            } else {
                actionView.setVisibility(GONE);
            }
            return;
        }
        //不同条件隐藏显示采纳按钮
        if (commentUserId.equals(currentUserId)) {
            actionView.setVisibility(VISIBLE);
            // The click passes only v onward, so the bound comment reaches onRootListener through
            // this tag.
            actionView.setTag(info);
            actionView.setBackgroundResource(R.drawable.bg_accept);
            actionView.setTextColor(itemContext.getResources().getColor(R.color.bg_00c356));
            actionView.setText("采纳");
            actionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRootListener.onRootClick(null, v);
                }
            });
        } else {
            actionView.setVisibility(GONE);
        }
    }

    @Override
    public void submitComment(final boolean isAdd, final String commentId, final String atUserType, final String content, final MTextView tvContent) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(AppUtils.getCommonParams(this.itemContext));
        params.put("userid", AccountManager.getInstance(this.itemContext).getUserId());
        // An add request carries content and refid; a delete request carries the comment id and
        // goes to the delete URL, as in CircleItemWenDaView.
        if (isAdd) {
            params.put("imei", com.dortefen.android.lib.commons.DensityUtil.getImei(this.itemContext));
            params.put("content", content);
            params.putAll(AppUtils.getContentParams(content));
            // For an add, refid is the id of the comment bound to this row, so the new text is
            // posted as a reply to it; the commentId argument is used only for deletes.
            params.put("refid", comment.getId());
        } else {
            params.put("imei", com.dortefen.android.lib.commons.DensityUtil.getImei(this.itemContext));
            params.put("commentid", commentId);
            params.put("type", "0");
        }
        BaseRequest task = new VersionedRequest();
        task.setMethod(1);
        task.setPostParams(params);
        // Only the add URL ends with infoId; the delete request names its target by commentid
        // alone.
        task.setTailUrl(isAdd ? "learncarask/comment/add/" + infoId : "learncarask/comment/delete/");
        RequestManager.getInstance(this.itemContext).sendMultipartRequest(task, new ArrayList(), ApiCommentResult.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                handleResult((ApiCommentResult) object);
            }

            public void handleResult(ApiCommentResult o) {
                // A code of 0 adds or removes the comment locally. A code of -2004 shows the
                // muted-by-admin message, and any other code shows a failure message for the add
                // or delete action.
                if (o.getCode() == 0) {
                    if (isAdd) {
                        // The new local entry uses the content that was sent plus the commentid
                        // and usertype returned by the server, so it can later be deleted by that
                        // id.
                        WenDaTopicDetailItemView.this.addLocalComment(content, o.getResult().commentid, o.getResult().usertype);
                    } else {
                        removeComment(tvContent);
                    }
                    com.dortefen.android.lib.commons.ToastUtil.show(getContext(), isAdd ? "评论成功" : "删除成功");
                } else if (o.getCode() == -2004) {
                    com.dortefen.android.lib.commons.ToastUtil.show(getContext(), "您已被管理员禁言！");
                } else {
                    if (isAdd) {
                        com.dortefen.android.lib.commons.ToastUtil.show(getContext(), "评论失败！");
                    } else {
                        com.dortefen.android.lib.commons.ToastUtil.show(getContext(), "删除失败！");
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A transport error shows the failure toast for the action without checking any
                // result code.
                com.dortefen.android.lib.commons.ToastUtil.show(itemContext, isAdd ? "评论失败" : "删除失败");
            }
        });
    }

    @Override
    public void updateLikeState() {
        // Checked is the inverse of enabled: a button that is still enabled shows unchecked, and
        // one disabled by a tap in onLikeClick shows checked.
        likeView.setChecked(!likeView.isEnabled());
    }

    @Override
    public void onLikeClick() {
        // The like button is disabled after one tap, and updateLikeState derives the checked
        // state from that. The count is updated locally before the request is sent, and a failed
        // request does not roll it back.
        likeView.setEnabled(false);
        // Example: liketip 5 becomes 6 if the button is checked at this point, or 4 if not, and
        // praised becomes 1 or 0 to match.
        comment.setLiketip(likeView.isChecked() ? comment.getLiketip() + 1 : comment.getLiketip() - 1);
        comment.setPraised(likeView.isChecked() ? 1 : 0);
        // Example: 12 shows "12", 0 or less shows no text, and 10000 shows "9999+".
        if (comment.getLiketip() > 0 && comment.getLiketip() <= 9999) {
            likeView.setText("" + comment.getLiketip());
        } else if (comment.getLiketip() <= 0) {
            likeView.setText("");
        } else {
            likeView.setText("9999+");
        }
        BaseRequest task = new VersionedRequest();
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the comment id is posted here, without the common params and userid that
        // submitComment adds.
        params.put("commentid", comment.getId());
        task.setPostParams(params);
        task.setTailUrl("learncarask/ask/dolike");
        task.setMethod(1);
        App.getInstance().getUserManager().getCircleObjectService().request(task, new com.quameto.b.request.ResponseCallback<Object>() {
            // All three callbacks are empty, so nothing is done with the server's reply.
            @Override
            public void finishUpdate(Object object) {
            }

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onError(String text) {

            }
        });
    }
}
