/*
 * Base for circle post items. It stores the CircleItemInfo given to bindComments and opens that
 * post's detail action on onItemClick. Comment-input requests go to the OnRootListener through
 * commentMenuDialog, and subclasses implement submitComment.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.util.AttributeSet;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.kmer.R;
import com.quameto.ui.views.BaseLayoutView;
import com.quameto.ui.views.MTextView;
import com.quameto.util.ActionRouter;

/**
 * 圈子帖子条目(circleitemview)的基类: 持有帖子数据, 点条目进详情, 评论输入交给 onRootListener
 */
public abstract class CircleItemBaseView extends BaseLayoutView {

    protected CircleItemInfo circleItemInfo;
    protected CommentActionMenu.OnRootListener onRootListener;
    protected final CommentActionMenu commentMenuDialog = new CommentActionMenu() {
        @Override
        public void show(OnMenuItemSelectListener listener, Object tag) {
            // Nothing is shown here. Without an OnRootListener the request is dropped.
            if (onRootListener != null) {
                onRootListener.onRootClick(listener, tag);
            }
        }
    };

    public CircleItemBaseView(Context context) {
        super(context);
    }

    public CircleItemBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.circleitemview;
    }

    @Override
    protected void initViews() {
    }

    public CircleItemInfo getCircleItemInfo() {
        return circleItemInfo;
    }

    public void bindComments(CircleItemInfo info) {
        // Only stores the info; no view is updated here.
        circleItemInfo = info;
    }

    /**
     * 点条目: 打开帖子详情
     */
    public void onItemClick() {
        // Does nothing until bindComments has supplied info that has a detail action.
        if (circleItemInfo != null && circleItemInfo.getDetailaction() != null) {
            ActionRouter.openAction(getContext(), circleItemInfo.getDetailaction());
        }
    }

    /**
     * 发表(add 为 true)或删除一条评论; view 为被回复或被删除的那条评论的控件, 其 id 为它在评论列表中的位置
     */
    public abstract void submitComment(boolean add, String commentId, String replyId, String content, MTextView view);
}
