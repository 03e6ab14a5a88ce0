/*
 * Renders the comment rows of a circle feed item and sends comment add and delete requests for it.
 * bindComments builds a vertical container under llExamGroupContainer once, then clears and
 * refills it from the item's comment list on every later call. Each row is a single-line styled
 * text with clickable author and replied-user names, and its view id is set to its list index.
 * submitComment posts to the server, and on success addComment, addReply or removeComment edits
 * the shared CircleItemInfo list and count and then calls bindComments again so the rows and ids
 * match the list.
 */
package com.quameto.ui.views.examgroup;

import com.quameto.network.RequestManager;
import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.DensityUtil;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.analytics.Analytics;
import com.quameto.bean.Action;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppUtils;
import com.quameto.b.request.CircleInfo2;
import com.quameto.common.face.FaceManager;
import com.quameto.provider.LocationProvider;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.network.ResponseCallback;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.views.MTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 圈子评论，Content的子view【评论部分】
 */
public class CircleItemContentCommentView extends CircleItemBaseView {

    /**
     * Kept so that rows, intents and preference lookups made after construction can use the same
     * context; both constructors set it.
     */
    private Context context = null;
    /** 评论列表 */
    private LinearLayout commentContainer = null;
    /** 子布局 样式  */
    private LinearLayout.LayoutParams itemLayoutParams = null;
    /** 当前view的位置  */
    private int pos;

    public CircleItemContentCommentView(Context context) {
        super(context);
        this.context = context;
    }

    public CircleItemContentCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void bindComments(CircleItemInfo info) {
        // The base call stores the info. The null check below reads the stored field, not the
        // argument.
        super.bindComments(info);
        if (circleItemInfo == null) return;

        // The container is created lazily on the first bind and appended as the last child with a
        // 50dp top margin. Later binds only empty it, so the container is never added twice.
        if (commentContainer == null) {
            commentContainer = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtil.dip2px(context, 50);
            LinearLayout llExamGroupContainer = (LinearLayout) findViewById(R.id.llExamGroupContainer);
            llExamGroupContainer.addView(commentContainer, llExamGroupContainer.getChildCount(), layoutParams);
            commentContainer.setOrientation(LinearLayout.VERTICAL);
            commentContainer.setBackgroundResource(R.color.circle_item_comment_bg);
            itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            commentContainer.removeAllViews();
        }

        // With no comments the method returns before the "more" tip is checked, so an empty list
        // shows nothing even if the tip count is above 3.
        if (circleItemInfo.getCommentlist() == null || circleItemInfo.getCommentlist().isEmpty()) {
            return;
        } else {
            for (int i = 0; i < circleItemInfo.getCommentlist().size(); ++i) {
                View item = createCommentView(i);
                commentContainer.addView(item, itemLayoutParams);
            }
        }

        // The tip is shown only when the count is above 3. For example, a count of 5 adds a row
        // built from the circle_item_comment_more string with 5 as its argument.
        if (circleItemInfo.getCommenttip() > 3) {
            // 展示更多
            TextView view = createMoreTipView(circleItemInfo.getCommenttip());
            commentContainer.addView(view, itemLayoutParams);
        }
    }

    /**
     * Builds the row for comment n as "nickname[回复replied]：comment". The name parts get the nick
     * color and click spans, and the comment body is added last with no span.
     */
    private MTextView createCommentView(int n) {
        final CircleCommentInfo.CommentareaEntity.CommentItem item = circleItemInfo.getCommentlist().get(n);

        MTextView single = new MTextView(context);
        // A blank comment yields a bare view with no tag, id or listener, but it is still added,
        // so container positions keep matching list positions.
        if(TextUtils.isEmpty(item.getComment())) {
            return single;
        }

        SpannableStringBuilder mText = new SpannableStringBuilder();
        if(item.getNickname()!=null) {
            mText.append(item.getNickname());
            mText.setSpan(new ForegroundColorSpan(getResources().getColor(
                            R.color.circle_item_comment_nick)), 0, item.getNickname().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tapping the author's name opens MyStudyNoteActivity with that author's user id and
            // nickname.
            mText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent mIntent=new Intent(context,MyStudyNoteActivity.class);
                    mIntent.putExtra("STUDY_USER_ID",item.getUserid());
                    mIntent.putExtra("INTENT_KEY_USERNICKNAME",item.getNickname());
                    context.startActivity(mIntent);
                }
            }, 0, item.getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(!TextUtils.isEmpty(item.getRepliedcomment())) {
            // The replied text is "回复" followed by a name, as addReply builds it. The +2 skips
            // that two-character prefix so only the name is colored and clickable. For example,
            // with "Tom" and "回复Ann" the builder holds "Tom回复Ann", replyStart = 3 + 2 = 5, and the
            // spans cover 5..8, which is "Ann".
            int replyStart = mText.length() + 2;
            mText.append(item.getRepliedcomment());
            mText.setSpan(new ForegroundColorSpan(getResources().getColor(
                            R.color.circle_item_comment_nick)), replyStart, mText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent mIntent=new Intent(context,MyStudyNoteActivity.class);
                    mIntent.putExtra("STUDY_USER_ID",item.getRepliedid());
                    // substring(2) drops the same two-character prefix, so the activity gets the
                    // bare replied nickname, "Ann" in the example.
                    mIntent.putExtra("INTENT_KEY_USERNICKNAME",item.getRepliedcomment().substring(2,item.getRepliedcomment().length()));
                    context.startActivity(mIntent);
                }
            }, replyStart, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Only the colon itself gets the nick color. Because the spans are EXCLUSIVE_EXCLUSIVE,
        // the comment text appended after it does not inherit any of the earlier colors or click
        // spans.
        mText.append("：");
        mText.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.circle_item_comment_nick)), mText.length() - 1, mText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The link movement method is what lets the ClickableSpans react to taps. Focusable and
        // long-click are turned off right after it because setting a movement method can make the
        // TextView focusable.
        single.setMovementMethod(LinkMovementMethod.getInstance());
        single.setFocusable(false);
        single.setLongClickable(false);

        // 设置文本内容
        mText.append(item.getComment());

        single.setSingleLine();
        single.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        single.setPadding(
                DensityUtil.dip2px(context, 15),
                DensityUtil.dip2px(context, 5),
                DensityUtil.dip2px(context, 15),
                DensityUtil.dip2px(context, 5));
        single.setTextColor(getResources().getColor(R.color.circle_item_comment_content));
        // FaceManager runs on the whole builder, so the names and the colon go through the same
        // parsing as the comment text.
        single.setMText(FaceManager.getInstance(context).applyFaces(mText));
        // The tag carries the comment item to click handlers. The id is the index into the comment
        // list, which addReply and removeComment use to find the tapped entry.
        single.setTag(item);
        single.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onItemClick();
            }
        });
        single.setId(n);
        return single;
    }

    /**
     * Builds the bold, padded summary row that shows the total comment count.
     */
    private TextView createMoreTipView(int commentTip) {
        TextView ttv = new TextView(context);
        ttv.setText(getResources().getString(
                R.string.circle_item_comment_more, commentTip));
        ttv.setTextColor(getResources().getColor(
                R.color.circle_item_comment_more));
        ttv.getPaint().setFakeBoldText(true);
        ttv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ttv.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 5),
                DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 5));
        return ttv;
    }

    /**
     * Posts either a new comment or reply (isAdd) or a deletion of commentId. The view argument is
     * the tapped row, which addReply and removeComment need when the request succeeds.
     */
    @Override
    public void submitComment(final boolean isAdd,
                              final String commentId,final String replyId, final String content,final MTextView view) {

        if(isAdd)
            Analytics.onEvent("Community","totalComment");

        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.putAll(AppUtils.getCommonParams(context));
        mHashMap.put("userid", AccountManager.getInstance(context).getUserId());
        // An add sends the device id, the content and the content-derived params, plus replyid
        // when it is a reply. A delete sends only the comment id.
        if (isAdd) {
            mHashMap.put("imei",com.dortefen.android.lib.commons.DensityUtil.getImei(context));
            mHashMap.put("content", content);
            mHashMap.putAll(AppUtils.getContentParams(content));
            if(!TextUtils.isEmpty(replyId)) {
                mHashMap.put("replyid",replyId);
            }
        } else {
            mHashMap.put("commentid", commentId);
        }

        BaseRequest mApiRequest = new VersionedRequest();
        mApiRequest.setMethod(1);
        mApiRequest.setPostParams(mHashMap);
        // The path is built from the item's infoid and the operation, for example
        // "detail/<infoid>/comment/add" or ".../comment/delete".
        mApiRequest.setTailUrl("detail/" + getCircleItemInfo().getInfoid() + "/comment/" + (isAdd ? "add" : "delete"));
        RequestManager.getInstance(context).sendMultipartRequest(mApiRequest, new ArrayList<>(),
                ApiCommentResult.class, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object arg0) {
                        handleResult((ApiCommentResult) arg0);
                    }

                    public void handleResult(ApiCommentResult result) {
                        // Code 0 updates the list locally instead of reloading. A new top-level
                        // comment goes through addComment and a reply through addReply, both using
                        // the server-assigned comment id; a delete goes through removeComment.
                        // Code -2004 gets its own toast, and any other code shows a generic
                        // failure.
                        if (result.getCode() == 0) {
                            if (isAdd){
                                LocationProvider.getInstance().setTaskState(2);
                                LocationProvider.getInstance().setTaskState(102);

                                if(TextUtils.isEmpty(replyId))
                                    addComment(content, result.getResult().commentid, result.getResult().usertype);
                                else
                                    addReply(content,result.getResult().commentid,result.getResult().usertype,view);
                            }
                            else
                                removeComment(view);

                            com.dortefen.android.lib.commons.ToastUtil.show(getContext(), isAdd ? "评论成功" : "删除成功");
                        } else if (result.getCode() == -2004) {
                            com.dortefen.android.lib.commons.ToastUtil.show(getContext(), "您已被管理员禁言！");
                        } else {
                            com.dortefen.android.lib.commons.ToastUtil.show(getContext(), isAdd ? "评论失败！" : "删除失败！");
                        }
                    }

                    @Override
                    public void onError(VolleyError arg0) {
                        com.dortefen.android.lib.commons.ToastUtil.show(context, isAdd ? "评论失败" : "删除失败");
                    }
                }
        );
    }

    /**
     * Opens the comment menu for a tapped row. On submit, the row's tag decides the action: if the
     * author is the current user the comment is deleted, otherwise the menu result is sent as a
     * reply to that comment's id.
     */
    View.OnClickListener onCommentClickListener = new OnClickListener() {

        @Override
        public void onClick(final View v) {
            commentMenuDialog.show(new CommentActionMenu.OnMenuItemSelectListener() {

                @Override
                public void onSubmit(String result) {
                    final MTextView itemView = (MTextView) v;
                    CircleCommentInfo.CommentareaEntity.CommentItem item = (CircleCommentInfo.CommentareaEntity.CommentItem) itemView.getTag();

                    // 自己的评论则删除，否则回复
                    if(item.getUserid().equals(AccountManager.getInstance(CircleItemContentCommentView.this.getContext()).getUserId()))
                        submitComment(false,item.getId(), null,null,itemView);
                    else
                        submitComment(true,null, item.getId(),result.toString(), itemView);
                }

            }, v);

        }

    };

    /**添加评论到View中
     */
    public void addComment(String content,String msg_id,int usertype) {
        // The local item is filled from the current user's stored profile and the server id, so it
        // looks like a fetched comment until the next full load.
        CircleCommentInfo.CommentareaEntity.CommentItem item = new CircleCommentInfo.CommentareaEntity.CommentItem();
        item.setComment(content);
        item.setCommentdate("刚刚");
        item.setUsertype(usertype);
        item.isexpert= UserPrefs.isExpert();
        item.setIsvip(UserPrefs.getVipValidStatus(context)==0?false:true);
        item.setFace(UserPrefs.getUserFace(context));
        item.setNickname(UserPrefs.getUserName(context));
        item.setUserid(AccountManager.getInstance(getContext()).getUserId());
        item.setId(msg_id);

        // The user action is a "loadpage"/"my" action carrying this user's id and nickname,
        // matching the shape the item uses for profile navigation.
        Action mAction=new Action();
        mAction.setActiontype("loadpage");
        mAction.setPagetype("my");
        CircleInfo2 mExtParam=new CircleInfo2();
        mExtParam.setUserId(item.getUserid());
        mExtParam.setNickname(item.getNickname());
        mAction.setExtparam(mExtParam);

        item.setUseraction(mAction);

        CircleItemInfo info = getCircleItemInfo();
        // The new comment is inserted at index 0 so it shows first. A null list is replaced with a
        // one-item list.
        if (info.getCommentlist() != null) {
            info.getCommentlist().add(0,item);
        } else {
            List<CircleCommentInfo.CommentareaEntity.CommentItem> comments = new ArrayList<>();
            comments.add(item);
            info.setCommentlist(comments);
        }

        // increase comment tip count
        getCircleItemInfo().setCommenttip(getCircleItemInfo().getCommenttip() + 1);
        // Rebinding rebuilds every row, which shifts all ids by one to match the new list order.
        bindComments(getCircleItemInfo());
    }

    /**
     * 添加回复到view中
     */
    public void addReply(String content,String msg_id,int usertype,MTextView view){
        CircleCommentInfo.CommentareaEntity.CommentItem item = new CircleCommentInfo.CommentareaEntity.CommentItem();
        item.setComment(content);
        item.setCommentdate("刚刚");
        item.setUsertype(usertype);
        item.isexpert=UserPrefs.isExpert();
        item.setIsvip(UserPrefs.getVipValidStatus(context) == 0 ? false : true);
        item.setFace(UserPrefs.getUserFace(context));
        item.setNickname(UserPrefs.getUserName(context));
        item.setUserid(AccountManager.getInstance(getContext()).getUserId());
        item.setId(msg_id);

        Action mAction=new Action();
        mAction.setActiontype("loadpage");
        mAction.setPagetype("my");
        CircleInfo2 mExtParam=new CircleInfo2();
        mExtParam.setUserId(item.getUserid());
        mExtParam.setNickname(item.getNickname());
        mAction.setExtparam(mExtParam);

        item.setUseraction(mAction);

        CircleItemInfo info = getCircleItemInfo();
        // The replied-to entry is looked up by the tapped row's id before the list changes. It is
        // assumed to exist, because the tapped row came from this list.
        final CircleCommentInfo.CommentareaEntity.CommentItem entity=info.getCommentlist().get(view.getId());

        item.setRepliedaction(entity.getUseraction());
        item.setRepliedid(entity.getUserid());
        // The replied fields copy the target's action and user id, and "回复" + nickname is the form
        // that createCommentView strips with its two-character offset.
        item.setRepliedcomment("回复" + entity.getNickname());

        info.getCommentlist().add(0, item);
        getCircleItemInfo().setCommenttip(getCircleItemInfo().getCommenttip() + 1);
        bindComments(getCircleItemInfo());
    }


    /**从View中删除评论
     */
    public void removeComment(MTextView view) {
        // getId() returns an int, so this removes by index, which is the row's position from its
        // last bind. The count drops by one and the rebind reassigns every id.
        getCircleItemInfo().getCommentlist().remove(view.getId());
        getCircleItemInfo().setCommenttip(getCircleItemInfo().getCommenttip() - 1);
        bindComments(getCircleItemInfo());

    }
}
