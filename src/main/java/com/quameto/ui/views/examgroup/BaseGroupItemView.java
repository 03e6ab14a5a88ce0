/*
 * Holds the views of a post item and routes their clicks to hooks that subclasses implement:
 * onLikeClick, onDetailClick, openStudyNote and submitComment. initViews looks each child up in
 * group_item_view and makes this object its click listener; onClick then picks the hook by the
 * clicked view. Comment input is not shown here. commentMenu hands the request to the
 * OnRootListener set by setOnRootListener, and submitted text comes back through the listener
 * passed to show. showComments rebuilds the comment rows on every call.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.kmer.R;
import com.quameto.ui.views.BaseLayoutView;
import com.quameto.ui.views.MTextView;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.StateListener;

import java.util.List;

/**
 * 社区帖子/评论条目的基类: 头像昵称时间、正文、标签、点赞评论栏和下面的评论列表。
 * 点头像或昵称看个人主页, 点赞先要登录, 点评论进详情或弹出评论输入, 点评论列表中的一条回复它(自己的则删除)。
 */
public abstract class BaseGroupItemView extends BaseLayoutView implements View.OnClickListener, StateListener {

    protected Context itemContext;
    protected CommentActionMenu.OnRootListener onRootListener;
    /** 弹出评论输入: 交给 onRootListener 打开输入框, 输入的内容回到给出的 listener */
    protected final CommentActionMenu commentMenu = new CommentActionMenu() {
        @Override
        public void show(OnMenuItemSelectListener listener, Object tag) {
            // This only forwards the request. With no OnRootListener set, clicking a comment row
            // does nothing.
            if (onRootListener != null) {
                onRootListener.onRootClick(listener, tag);
            }
        }
    };

    protected LinearLayout contentContainer;
    protected View headerView;
    protected RingDraweeView avatarView;
    protected TextView nicknameView;
    protected TextView dateView;
    protected SimpleDraweeView essenceView;
    protected SimpleDraweeView closeIcon;
    protected TextView adLabelView;
    protected TextView actionView;
    protected MTextView contentView;
    protected TextView groupView;
    protected TextView tagsView;
    protected LinearLayout commentLayout;
    protected View bottomBar;
    protected CheckBox likeView;
    protected TextView commentCountView;
    protected TextView replyView;
    protected ImageView replyIcon;

    public BaseGroupItemView(Context context) {
        super(context);
    }

    public BaseGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_item_view;
    }

    @Override
    protected void initViews() {
        itemContext = getContext();
        contentContainer = (LinearLayout) findViewById(R.id.llExamGroupContainer);
        headerView = findViewById(R.id.header);
        avatarView = (RingDraweeView) findViewById(R.id.imvLogo);
        nicknameView = (TextView) findViewById(R.id.txvName);
        dateView = (TextView) findViewById(R.id.txvDate);
        essenceView = (SimpleDraweeView) findViewById(R.id.imvEssence);
        closeIcon = (SimpleDraweeView) findViewById(R.id.iv_close);
        adLabelView = (TextView) findViewById(R.id.txvAdLabel);
        actionView = (TextView) findViewById(R.id.txvAction);
        contentView = (MTextView) findViewById(R.id.txvContent);
        groupView = (TextView) findViewById(R.id.txvGroup);
        tagsView = (TextView) findViewById(R.id.txvAddr);
        commentLayout = (LinearLayout) findViewById(R.id.comment_container);
        bottomBar = findViewById(R.id.bottom_bar);
        likeView = (CheckBox) findViewById(R.id.imvLikeicon);
        commentCountView = (TextView) findViewById(R.id.txvComment);
        replyView = (TextView) findViewById(R.id.txvReply);
        replyIcon = (ImageView) findViewById(R.id.imvCommentIcon);

        // Avatar and nickname are optional and checked for null. The views wired below must exist,
        // or setting their listeners throws NullPointerException.
        if (avatarView != null) {
            avatarView.setOnClickListener(this);
        }
        if (nicknameView != null) {
            nicknameView.setOnClickListener(this);
        }
        contentContainer.setOnClickListener(this);
        contentView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        replyView.setOnClickListener(this);
        replyIcon.setOnClickListener(this);
    }

    public void setOnRootListener(CommentActionMenu.OnRootListener listener) {
        onRootListener = listener;
    }

    /**
     * 正文左边距: 头像一栏的宽度, 图片与文字对齐
     */
    public int getLayoutWidth() {
        if (avatarView == null) {
            return 0;
        }
        // Assumes margin-style layout params from the parent. A 40px avatar with 10px margins on
        // each side gives 60.
        MarginLayoutParams lp = (MarginLayoutParams) avatarView.getLayoutParams();
        return lp.width + lp.leftMargin + lp.rightMargin;
    }

    public void setButtomItemVisibility(int vis) {
        // vis is a View visibility constant applied to the like/comment bar.
        bottomBar.setVisibility(vis);
    }

    @Override
    public void onClick(View v) {
        if (v == likeView) {
            // A CheckBox has already flipped its checked state when onClick runs, so onLikeClick
            // sees the new state.
            if (!AccountManager.getInstance(getContext()).checkLogin()) {
                // 未登录不算点赞, 勾选状态退回
                likeView.setChecked(!likeView.isChecked());
                AccountManager.getInstance(getContext()).openLoginPage();
            } else {
                onLikeClick();
            }
        } else if (v == avatarView || v == nicknameView) {
            openStudyNote();
        } else if (v == replyView || v == replyIcon || v == commentCountView) {
            // All three comment controls share one hook. The clicked view is passed so the
            // subclass can tell them apart.
            onDetailClick(v);
        } else if (v == contentContainer || v == contentView) {
            onItemClick(v);
        }
    }

    /**
     * 点条目本身
     */
    public void onItemClick(View v) {
        // By default, a tap on the body goes through onDetailClosed to onDetailClick with
        // contentView as the source. Subclasses can override either step.
        onDetailClosed();
    }

    /**
     * 点评论按钮: 进详情并打开评论输入
     */
    public abstract void onDetailClick(View v);

    /**
     * 进详情但不打开评论输入; 没有详情页的条目与点评论相同
     */
    public void onDetailClosed() {
        // contentView is passed as the source so onDetailClick can tell this case apart from the
        // reply controls.
        onDetailClick(contentView);
    }

    public abstract void onLikeClick();

    /**
     * 发表(add 为 true)或删除一条评论; commentView 为被回复或被删除的那条评论的控件, 其 id 为它在评论列表中的位置
     */
    public abstract void submitComment(boolean add, String commentId, String replyId, String content, MTextView commentView);

    protected abstract void openStudyNote();

    /**
     * 条目下的评论列表, 每条为 "昵称(回复某人)：内容"; total 超过显示的条数时末尾加 "查看全部N条评论"
     */
    public void showComments(List<CommentItem> comments, int total) {
        // Clearing first keeps rows from piling up when the same item view is bound again. A null
        // or empty list hides the whole block.
        commentLayout.removeAllViews();
        if (comments == null || comments.isEmpty()) {
            commentLayout.setVisibility(View.GONE);
            return;
        }
        commentLayout.setVisibility(View.VISIBLE);
        // 5dp converted to pixels, for example 15px at density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int nickColor = getResources().getColor(R.color.circle_item_comment_nick);
        for (int i = 0; i < comments.size(); i++) {
            final CommentItem item = comments.get(i);
            SpannableStringBuilder text = new SpannableStringBuilder();
            if (item.getNickname() != null) {
                text.append(item.getNickname());
            }
            if (!TextUtils.isEmpty(item.getRepliedcomment())) {
                text.append(item.getRepliedcomment());
            }
            text.append("：");
            // The color span covers only the nickname, the replied part and the colon.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the comment text appended next outside it, so a
            // two-character nickname with no replied part colors range 0 to 3.
            text.setSpan(new ForegroundColorSpan(nickColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (item.getComment() != null) {
                text.append(item.getComment());
            }
            final MTextView row = new MTextView(getContext());
            row.setPadding(0, pad, 0, pad);
            row.setTextColor(getResources().getColor(R.color.circle_item_comment_content));
            row.setMText(text);
            // Tagging the row with its CommentItem lets whoever gets the row as a tag read the
            // comment back.
            row.setTag(item);
            row.setId(i);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row goes along as the tag, so the OnRootListener knows which comment was
                    // clicked. onSubmit runs only if that listener later calls it.
                    commentMenu.show(new CommentActionMenu.OnMenuItemSelectListener() {
                        @Override
                        public void onSubmit(String content) {
                            // 自己的评论则删除, 否则回复它
                            if (item.getUserid() != null && item.getUserid().equals(AccountManager.getInstance(getContext()).getUserId())) {
                                // Deletion sends the comment's own id and no text.
                                submitComment(false, item.getId(), null, null, row);
                            } else {
                                // A reply sends no comment id, the clicked comment's id as
                                // replyId, and the entered text.
                                submitComment(true, null, item.getId(), content, row);
                            }
                        }
                    }, row);
                }
            });
            commentLayout.addView(row);
        }
        // With total 12 and 3 comments shown, this adds a row with circle_item_comment_more
        // formatted with 12. Clicking it leads to the detail, the same as tapping the body.
        if (total > comments.size()) {
            TextView more = new TextView(getContext());
            more.setPadding(0, pad, 0, pad);
            more.setTextColor(getResources().getColor(R.color.circle_item_comment_more));
            more.setText(getResources().getString(R.string.circle_item_comment_more, total));
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDetailClosed();
                }
            });
            commentLayout.addView(more);
        }
    }
}
