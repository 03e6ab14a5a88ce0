/*
 * A study-circle list row built on GroupItemView with its own layout. A tap logs two analytics
 * events, then opens the detail page for a logged-in user or the login page otherwise. The detail
 * action is flagged to scroll to the comment area. Data pushed through onReceiveData is bound the
 * same way as bindItem.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quameto.analytics.Analytics;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.util.ActionRouter;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;

public class StudyCircleItemView extends GroupItemView {

    @Override
    protected int getLayoutId() {
        return R.layout.item_study_circleitem;
    }

    public StudyCircleItemView(Context context) {
        super(context);
    }

    public StudyCircleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onItemClick(View v) {
        Analytics.onEvent("Community", "totalNotes", new String[0]);
        Analytics.onEvent("Community", "totalPV", new String[0]);
        // A user who is not logged in is sent to login and does not reach the detail page.
        if (!AccountManager.getInstance(getContext()).checkLogin()) {
            AccountManager.getInstance(getContext()).openLoginPage();
        } else {
            onDetailClick(v);
        }
    }

    @Override
    public int getLayoutWidth() {
        return 0;
    }

    @Override
    public void bindItem(CircleItemInfo itemInfo) {
        super.bindItem(itemInfo);
        // The group view is shown when it is enabled and the item has a group. Nothing here hides
        // it otherwise, so any earlier visibility stays.
        if (groupVisible && !TextUtils.isEmpty(this.itemInfo.getGroup())) {
            groupView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The detail action's extparam must be a CircleInfo2; it is flagged to scroll to the comments
     * before routing.
     */
    @Override
    public void onDetailClick(View view) {
        ((CircleInfo2) itemInfo.getDetailaction().extparam).setScrollToComment(true);
        ActionRouter.openAction(getContext(), itemInfo.getDetailaction());
    }

    @Override
    public void onReceiveData(Object data) {
        bindItem((CircleItemInfo) data);
    }
}
