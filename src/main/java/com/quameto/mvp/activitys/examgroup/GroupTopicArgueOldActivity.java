/*
 * Hosts a GroupArgueOldFragment under a topic-list title and logs three page-view events when the
 * screen is created.
 */
package com.quameto.mvp.activitys.examgroup;

import android.os.Handler;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.analytics.Analytics;

public class GroupTopicArgueOldActivity extends BaseActivity {

    public static final String FLAG_FROM_ARGUE="from_argue";
    private GroupArgueOldFragment mFragment;

    @Override
    protected String getSubTitle() {
        return "话题列表";
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_argue_activity;
    }

    @Override
    protected void afterOnCreate(){
        Analytics.onEvent("Community", "topicPV");
        Analytics.onEvent("Community", "ListPagePV");
        Analytics.onEvent("Community", "totalPV");
        mFragment = new GroupArgueOldFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.refresh_layout, mFragment).commit();

        // commit() only schedules the transaction, so the fragment is added later on the main
        // thread; the visible hint is set 500 ms afterwards through a Handler on the current
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFragment.setUserVisibleHint(true);
            }
        }, 500);
    }
}
