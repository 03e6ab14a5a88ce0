/*
 * Puts a newly posted article, delivered in a message, at the top of the current tab's list, then
 * refreshes the adapter and the list's load-more state; messages with no object are ignored.
 */
package com.quameto.ui.fragment.examgroup;

import android.os.Handler;
import android.os.Message;

import com.quameto.bean.examgroup.CircleItemInfoWrapper;

class NewArticleHandler extends Handler {

    final GroupListFragment fragment;

    NewArticleHandler(GroupListFragment grouplistfragment) {
        super();
        fragment = grouplistfragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            CircleItemInfoWrapper wrapper = (CircleItemInfoWrapper)msg.obj;
            // Index 0 puts the new article first. This requires a list to already exist for the
            // current tab.
            fragment.getArticles(fragment.mCurType).add(0,wrapper.getAriticle());
            fragment.mCircleAdapter.setItems(fragment.getArticles(fragment.mCurType));

            // more pages can be loaded unless the current page is known to be the last one
            fragment.lvCircleContainer.getPullableView().setHasMore(
                    (fragment.getCircleInfo(fragment.mCurType) == null || !fragment.getCircleInfo(fragment.mCurType).isLastpage()) ? true
                            : false);
        }
    };
}
