/*
 * Runs the bind-list search when the keyboard's search action fires. It stores the typed text as
 * mSearchKeyword and accepts only a phone number or empty input. It then reloads from page 0 and
 * sets the empty-list text to suit the kind of query.
 */
package com.quameto.ui.activitys.supercoach;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.util.TextHelper;
import com.dortefen.android.lib.commons.ToastUtil;

class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final BindListActivity activity;

    SearchEditorActionListener(BindListActivity bindlistactivity) {
        activity = bindlistactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag;
        // 3 is the IME "search" action
        if (i != 3) {
            // Returning false for any other action lets the system handle it as usual.
            flag = false;
        } else {
            activity.mSearchKeyword = activity.mSearchEdit.getText().toString();
            // For example, "abc" fails both tests and shows a toast without loading, while ""
            // passes and loads the unfiltered list.
            if (!TextHelper.isPhoneNumber(activity.mSearchKeyword) && !TextUtils.isEmpty(activity.mSearchKeyword)) {
                ToastUtil.show(activity.mContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u7535\u8bdd\u53f7\u7801");
                flag = true;
            } else {
                // Resetting to page 0 before loadData(true) restarts paging for the new keyword.
                activity.mPageIndex = 0;
                activity.loadData(true);
                TextView textview1 = activity.mEmptyText;
                int j;
                // A phone-number query shows the coach-specific empty text, and an empty query
                // falls to the school-specific text.
                if (TextHelper.isPhoneNumber(activity.mSearchKeyword)) {
                    j = R.string.activity_bind_coach_list_empty_coach;
                } else {
                    j = R.string.activity_bind_coach_list_empty_school;
                }
                textview1.setText(j);
                flag = true;
            }
        }
        return flag;
    }
}
