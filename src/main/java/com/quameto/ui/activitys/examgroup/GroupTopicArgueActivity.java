/*
 * Shows a discussion topic by hosting a GroupArgueFragment and lets the user post to it in one of
 * two modes. The topic id comes from the launch intent's "extparam" map and is passed to the
 * fragment as its arguments before the fragment is added. Each post button checks login, passes
 * the fragment's handler to GroupPostActivity through a static field, and opens that screen with
 * the post type and topic id.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.b.account.AccountManager;
import com.quameto.business.StatisticsHelper;
import com.quameto.ui.fragment.examgroup.GroupArgueFragment;

import java.util.Map;

public class GroupTopicArgueActivity extends BaseActivity {

    public static final String FLAG_FROM_ARGUE = "from_argue";

    private String topicid;
    GroupArgueFragment mFragment;

    @Override
    protected int getContentResId() {
        return R.layout.group_topic_argue_view;
    }

    @Override
    protected String getSubTitle() {
        return "话题讨论";
    }

    @Override
    protected void afterOnCreate() {
        StatisticsHelper.logEventFor(this, "Community_topicPV", false);
        mFragment = new GroupArgueFragment();
        // Must run after the fragment is created and before the transaction below adds it, because
        // a fragment's arguments are set before it is added.
        initBundleArguments(getIntent());
        findViewById(R.id.btn_post_argue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postArgue(0);
            }
        });
        findViewById(R.id.btn_post_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postArgue(1);
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment).commit();
        
        // The delay gives the fragment time to attach and build its views before it is marked
        // visible, which starts its first load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFragment.setUserVisibleHint(true);
            }
        }, 500);
    }

    /**
     * Sets topicid and the fragment arguments only when "extparam" is a Map with a non-null
     * "infoid". In any other case topicid stays null and the fragment gets no arguments.
     */
    private void initBundleArguments(Intent intent) {
        if (intent != null) {
            if (intent.getExtras() != null) {
                Object obj = intent.getExtras().get("extparam");
                if (obj instanceof Map) {
                    obj = ((Map<String, String>) obj).get("infoid");
                    if (obj != null) {
                        try {
                            topicid = obj.toString();
                            Bundle args = new Bundle();
                            args.putString("infoid", topicid);
                            mFragment.setArguments(args);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * postType is 0 from the argue button and 1 from the support button. A logged-out user is sent
     * to the login page and must tap again after logging in.
     */
    final void postArgue(int postType) {
        if (!AccountManager.getInstance(mContext).checkLogin()) {
            AccountManager.getInstance(mContext).openLoginPage();
            return;
        }

        // Assigned before the post screen starts, so that screen finds this fragment's handler in
        // the static field.
        GroupPostActivity.mCallBackHandler = mFragment.getHandler();
        Intent intent = new Intent(mContext, GroupPostActivity.class);
        intent.putExtra("topictype", postType);
        intent.putExtra("topicid", topicid);
        intent.putExtra("is_form_argue", FLAG_FROM_ARGUE);
        startActivity(intent);
    }
}
