/*
 * A comment row in a content detail page. It shows one comment with avatar, badges, like count,
 * group tags and nested replies, and lets the user reply, delete a reply and like. bindComment
 * fills every view from the current comment and is run again after each local change:
 * addLocalComment and removeComment edit the reply list and count, then rebind. submitComment and
 * onLikeClick build their URLs from infoId, set through setInfoId, and the comment's id. A like
 * changes the shown count before the server answers.
 */
package com.quameto.ui.views.examgroup;

import com.quameto.network.RequestManager;
import com.quameto.b.request.ResponseCallback;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.App;
import com.quameto.bean.Action;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.common.ClickableTagSpan;
import com.quameto.util.TextHelper;
import com.quameto.b.request.CircleInfo2;
import com.quameto.common.face.FaceManager;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.views.MTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desription: 资讯详情--评论 视图
 */
public class TopicDetailItemView extends BaseGroupItemView {

    protected Context context;
    /**
     * Set by bindComment; the click, like and submit handlers dereference it, so a comment must be
     * bound first.
     */
    protected CircleCommentInfo.CommentareaEntity.CommentItem comment;
    /**
     * Only the two-argument constructor fills this and selfView.
     */
    protected String currentUserId;
    protected String infoId;
    protected TopicDetailItemView selfView;


    @Override
    public void onStateChange(int id) {
    }

    @Override
    public void onReceiveData(Object data) {
        // Pushed data must be a CommentItem.
        bindComment((CircleCommentInfo.CommentareaEntity.CommentItem) data);
    }

    public TopicDetailItemView(Context context) {
        super(context);
        this.context = context;
    }


    public TopicDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        selfView = this;
        currentUserId = AccountManager.getInstance(this.context).getUserId();
    }

    /**
     * The comment's cmtaction extparam must be a CircleInfo2. Opening the detail scrolls to the
     * comments, while onDetailClosed opens the same action without scrolling.
     */
    @Override
    public void onDetailClick(View view) {
        ((CircleInfo2) comment.getCmtaction().extparam).setScrollToComment(true);
        ActionRouter.openAction(itemContext, comment.getCmtaction());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onDetailClosed() {

        ((CircleInfo2) comment.getCmtaction().extparam).setScrollToComment(false);
        ActionRouter.openAction(itemContext, comment.getCmtaction());
    }

    @Override
    protected void openStudyNote() {
        Intent intent = new Intent(context, MyStudyNoteActivity.class);
        // The note page receives the commenter's id and nickname.
        intent.putExtra("STUDY_USER_ID", comment.getUserid());
        intent.putExtra("INTENT_KEY_USERNICKNAME", comment.getNickname());
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The group label is never shown on this row.
        groupView.setVisibility(View.GONE);
    }


    public void setInfoId(String id) {
        this.infoId = id;
    }

    public void bindComment(CircleCommentInfo.CommentareaEntity.CommentItem comment) {

        this.comment = comment;

        // A missing face URL gives a null URI for the avatar view.
        final Uri avatarUri = comment.getFace() == null ? null : Uri.parse(comment.getFace());
        avatarView.setImageURI(avatarUri);
        avatarView.setIsVip(comment.isvip());
        avatarView.setTag(this.comment);
        nicknameView.setTag(this.comment);
        replyView.setTag(this.comment);
        commentLayout.setTag(this.comment);

        dateView.setText(comment.getCommentdate());
        contentView.setText("");
        SpannableStringBuilder spanContent = new SpannableStringBuilder();
        // Full-width characters are converted to half-width before emoticon codes are turned into
        // images.
        spanContent.append(AppUtils.toHalfWidth(comment.getComment()));
        contentView.setMText(FaceManager.getInstance(context).applyFaces(spanContent));

        if (!TextHelper.isEmpty(comment.getNickname())) {
            SpannableStringBuilder nickSp = new SpannableStringBuilder(comment.getNickname());
            // The coach badge takes priority over the expert badge. Two spaces and a "C" are
            // appended and the image span covers the "C". For example, "Li" becomes "Li  C" with
            // the span on 4..5.
            if (comment.getUsertype() == 1) {
                nickSp.append("  C");
                nickSp.setSpan(new ImageSpan(context, R.drawable.group_coach), nickSp.length() - 1, nickSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (comment.isexpert) {
                nickSp.append("  C");
                nickSp.setSpan(new ImageSpan(context, R.drawable.daren_tag), nickSp.length() - 1, nickSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            nicknameView.setText(nickSp);
        }


        updateLikeState();
        // 1-9999
        if (comment.getLiketip() > 0 && comment.getLiketip() <= 9999) {
            // Examples: 0 or a negative count shows empty text, 42 shows "42", and 12000 shows
            // "9999+".
            likeView.setText("" + comment.getLiketip());
        } else if (comment.getLiketip() <= 0) {
            likeView.setText("");
        } else {
            likeView.setText("9999+");
        }

        boolean noGroups = comment == null
                || comment.getGroups() == null || comment.getGroups().isEmpty();
        if (!noGroups) {
            SpannableStringBuilder tagBuilder = new SpannableStringBuilder();
            int retainIndex = 0;
            // At most two group tags are shown.
            final int size = comment.getGroups().size() > 2 ? 2 : comment.getGroups().size();
            for (int i = 0; i < size; i++) {
                final Action action = (Action) comment.getGroups().get(i);
                tagBuilder.append(action.title);
                ClickableTagSpan span = new ClickableTagSpan(0xffa9a9a9 ,new ClickableTagSpan.ClickListener() {
                    @Override
                    public void onClick(View vv, ClickableTagSpan span) {
                        ActionRouter.openAction(context, action);
                    }
                });
                // Trace with titles "A", "B" and three groups: "A" gets span 0..1, " · " is
                // appended and retainIndex becomes 4. "B" then gets span 4..5, another separator
                // follows, and the text ends as "A · B · ".
                tagBuilder.setSpan(span, retainIndex, tagBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The test uses the full group count, not the capped size, so a separator follows
                // the second tag whenever more groups exist.
                if (i < comment.getGroups().size() - 1) {
                    tagBuilder.append(" · ");
                }
                // Adds the whole builder length, not just this tag's length.
                retainIndex += tagBuilder.length();
            }
            tagsView.setText(tagBuilder);
            // The movement method makes the tag spans clickable, while the TextView itself is
            // marked non-focusable and non-clickable.
            tagsView.setMovementMethod(LinkMovementMethod.getInstance());
            tagsView.setFocusable(false);
            tagsView.setClickable(false);
            tagsView.setLongClickable(false);
            tagsView.setVisibility(View.VISIBLE);
        } else {
            tagsView.setVisibility(View.GONE);
        }
        // Replies and their total count are rendered by the base class.
        showComments(comment.getComments(), comment.getCommenttip());

    }

    public void updateLikeState() {

        // A praised value of 0 means not liked; any other value checks the like box.
        if (this.comment.getPraised() == 0) {
            likeView.setChecked(false);
        } else {
            likeView.setChecked(true);
        }
    }

    /**
     * @param isAdd     add or delete
     */
    @Override
    public void submitComment(final boolean isAdd, String commentId, String nickname, final String content, final MTextView tv_evaluate) {
        final Map<String, String> prarmMap = new HashMap<>();
        // Common parameters and the user id are sent in both cases.
        prarmMap.putAll(AppUtils.getCommonParams(itemContext));
        prarmMap.put("userid", AccountManager.getInstance(itemContext).getUserId());
        // Content and reply parameters are sent when adding; a delete sends the comment id to the
        // delete endpoint.
        if (isAdd) {
            prarmMap.put("imei", DensityUtil.getImei(itemContext));
            prarmMap.put("content", content);
            prarmMap.putAll(AppUtils.getContentParams(content));
            // A reply is linked to this row's comment through replyid.
            prarmMap.put("replyid", comment.getId());
        } else {
            prarmMap.put("commentid", commentId);
        }
        BaseRequest request = new VersionedRequest();
        request.setMethod(1);
        request.setPostParams(prarmMap);
        // With infoId "88", an add posts to "detail/88/comment/add" and a delete to
        // "detail/88/comment/delete".
        request.setTailUrl("detail/" + infoId + "/comment/" + (isAdd ? "add" : "delete"));
        // Sent as multipart with an empty attachment list.
        RequestManager.getInstance(itemContext).sendMultipartRequest(request, new ArrayList(), ApiCommentResult.class, new com.quameto.network.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onCommentResult((ApiCommentResult) response);
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.show(itemContext, isAdd ? "评论失败" : "删除失败");
            }

            public void onCommentResult(ApiCommentResult result) {
                // Code 0 is success. Code -2004 means the user is muted. Any other code shows a
                // generic failure message.
                if (result.getCode() == 0) {
                    if (isAdd) {
                        addLocalComment(content, ((ApiCommentResult.CommentUserInfo) result.getResult()).commentid,
                                ((ApiCommentResult.CommentUserInfo) result.getResult()).usertype);
                    } else {
                        removeComment(tv_evaluate);
                    }
                    ToastUtil.show(getContext(), isAdd ? "评论成功" : "删除成功");
                } else if (result.getCode() == -2004) {
                    ToastUtil.show(getContext(), "您已被管理员禁言！");
                } else {
                    if (isAdd) {
                        ToastUtil.show(getContext(), "评论失败！");
                    } else {
                        ToastUtil.show(getContext(), "删除失败！");
                    }
                }
            }
        });
    }

    /**
     * Builds the new reply from the current user's stored profile and the id returned by the
     * server, then rebinds.
     */
    public void addLocalComment(String content, String commentId, int userType) {
        CircleCommentInfo.CommentareaEntity.CommentItem commentItem = new CircleCommentInfo.CommentareaEntity.CommentItem();
        commentItem.setComment(content);
        // The date is a fixed "just now" label instead of a timestamp.
        commentItem.setCommentdate("刚刚");
        commentItem.setUsertype(userType);

        commentItem.isexpert = UserPrefs.isExpert();
        // Any VIP status other than 0 counts as VIP.
        commentItem.setIsvip(UserPrefs.getVipValidStatus(itemContext) != 0);
        commentItem.setFace(UserPrefs.getUserFace(itemContext));
        commentItem.setNickname(UserPrefs.getUserName(itemContext));
        commentItem.setUserid(AccountManager.getInstance(getContext()).getUserId());
        commentItem.setId(commentId);
        commentItem.setPraised(0);
        commentItem.setLiketip(0);
        // Tapping the new reply's user opens that user's page through a loadpage action.
        Action<CircleInfo2> action = new Action<CircleInfo2>();
        action.setActiontype("loadpage");
        action.setPagetype("my");
        CircleInfo2 param = new CircleInfo2();
        param.setUserId(commentItem.getUserid());
        param.setNickname(commentItem.getNickname());
        action.setExtparam(param);
        commentItem.setUseraction(action);
        if (comment.getComments() != null) {
            // Inserted at index 0, so the newest reply comes first.
            comment.getComments().add(0, commentItem);
        } else {
            List<CircleCommentInfo.CommentareaEntity.CommentItem> comments = new ArrayList<>();
            comments.add(commentItem);
            comment.setComments(comments);
        }
        // The shown reply count grows by one along with the list.
        comment.setCommenttip(comment.getCommenttip() + 1);
        bindComment(comment);
    }

    /**
     * Drops the deleted reply at the row's position, lowers the count and rebinds.
     */
    public void removeComment(MTextView commentView) {
        // getId() is an int, so List.remove(int) removes by index, not by object. The view's id
        // must equal the reply's index; for example, id 0 drops the newest reply.
        comment.getComments().remove(commentView.getId());
        comment.setCommenttip(comment.getCommenttip() - 1);
        bindComment(comment);
    }

    /**
     * The checkbox is already toggled: a checked box adds 1 and an unchecked one subtracts 1. The
     * result is then shown with the same 1 to 9999+ formatting as bindComment.
     */
    @Override
    public void onLikeClick() {
        /**
         * 点赞后，直接原地修改点赞数
         */
        this.comment.setLiketip(likeView.isChecked() ? comment.getLiketip() + 1 : comment.getLiketip() - 1);
        // 1-9999
        if (comment.getLiketip() > 0 && comment.getLiketip() <= 9999) {
            likeView.setText("" + comment.getLiketip());
        } else if (comment.getLiketip() <= 0) {
            likeView.setText("");
        } else {
            likeView.setText("9999+");
        }

        final Map<String, String> params = new HashMap<>();
        params.put("userid", AccountManager.getInstance(getContext()).getUserId());
        // Add or delete is chosen from the checkbox state after the toggle.
        params.put("type", likeView.isChecked() ? "add" : "delete");
        // The parameter map is supplied through the getModelClass override instead of
        // setPostParams.
        BaseRequest request = new VersionedRequest() {
            @Override
            protected Map getModelClass() {
                return params;
            }
        };
        // With infoId "88" and comment id "5", the path is "comment/88/5/dolike".
        request.setTailUrl("comment/" + infoId + "/" + comment.getId() + "/dolike");
        // Every callback is empty, so the count changed above stays whatever the server answers.
        App.getInstance().getUserManager().getCircleObjectService().request(request, new ResponseCallback<Object>() {

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void finishUpdate(Object response) {

            }

            @Override
            public void onError(String message) {
            }
        });
    }

}
