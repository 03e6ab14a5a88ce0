/*
 * Specialises the shared circle-list fragment for the video article list: it supplies the request
 * path, fills the header with the circle's image, description and counts, opens the post screen
 * behind a login check, and logs page-view analytics. A nested activity hosts a GroupArgueFragment
 * for topic discussion. That activity hands the fragment a topic id read from the launching intent
 * before committing it, and marks it visible half a second later. Views and fields such as
 * iv_logo, tv_huati and mCateID come from the inherited GroupListFragment.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.quameto.BaseActivity;
import com.quameto.analytics.Analytics;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.GroupPostActivity;

import java.text.DecimalFormat;
import java.util.Map;

public class VideoGroupFragment extends GroupListFragment {
    @Override
    protected String getTailUrl() {
        // Request path for the video list; it begins with a slash, unlike the question list's
        // path.
        return "/jkq/list/videoarticles";
    }

    @Override
    public void setHeadData(NewCircleInfo newCircleInfo) {
        // Image and description are only set when present, so a missing field keeps the layout's
        // defaults and the description view stays in its initial visibility.
        if (newCircleInfo.getBackimg() != null) {
            iv_logo.setImageURI(Uri.parse(newCircleInfo.getBackimg()));
        }
        if (newCircleInfo.getBackcontent() != null) {
            tv_content.setText(newCircleInfo.getBackcontent());
            tv_content.setVisibility(View.VISIBLE);
        }

        tv_huati.setVisibility(View.VISIBLE);
        // The formatter is created lazily and shared by both counts, so at most one instance is
        // made per call.
        DecimalFormat decimalFormat = null;
        // Counts under 10000 show as plain numbers; from 10000 up they are divided by 10000 and
        // shown with one decimal plus the 万 suffix, e.g. 12345 gives 1.2345, formatted as "1.2万",
        // and 25000 gives "2.5万".
        if (newCircleInfo.getTotalinfocount() < 10000) {
            tv_huati.setText("话题：" + newCircleInfo.getTotalinfocount());
        } else {
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("#0.0");
            }
            tv_huati.setText("话题：" + decimalFormat.format(Double.valueOf(newCircleInfo.getTotalinfocount()) / 10000) + "万");
        }
        if (newCircleInfo.getTotalusercount() < 10000) {
            tv_jiayou.setText("驾友：" + newCircleInfo.getTotalusercount());
        } else {
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("#0.0");
            }
            tv_jiayou.setText("驾友：" + decimalFormat.format(Double.valueOf(newCircleInfo.getTotalusercount()) / 10000) + "万");
        }
    }

    @Override
    protected void jumpToPostActivity() {
        // When not logged in, only the login page opens; the user has to tap post again
        // afterwards.
        if (!AccountManager.getInstance(getContext()).checkLogin()) {
            AccountManager.getInstance(getContext()).openLoginPage();
        } else {
            Intent intent = new Intent(getActivity(), GroupPostActivity.class);
            // The category extras tie the new post (a GIF among its pictures) to this circle: the
            // post screen gets the same cateid/catename/catetype the list was loaded with.
            intent.putExtra("LanchIntent", true);
            intent.putExtra("cateid", mCateID);
            intent.putExtra("catename", mCateName);
            intent.putExtra("catetype", mCateType);
            startActivity(intent);
        }
    }

    /**
     * Activity for a single topic's discussion, filled with a GroupArgueFragment placed into
     * R.id.refresh_layout.
     */
    public static class GroupTopicArgueActivity extends BaseActivity {

        private GroupArgueFragment mFragment;
        private String topicid;

        @Override
        protected String getSubTitle() {
            return "话题讨论";
        }
        /**
         * Sent by postArgue as the "is_form_argue" extra so the post screen can tell the post
         * comes from a discussion.
         */
        public static final String FLAG_FROM_ARGUE = "from_argue";

        @Override
        protected void afterOnCreate() {
            setSwipeBackEnable(true);
            this.mFragment = new GroupArgueFragment();
            // Must run after the fragment is created and before it is added, because it calls
            // setArguments, which Android rejects once the fragment is attached and its state
            // saved.
            initBundleArguments(getIntent());
            getSupportFragmentManager().beginTransaction().add(R.id.refresh_layout, this.mFragment).commit();
            // The commit is asynchronous, so the visible hint is set after a 500 ms delay, once
            // the fragment has normally been attached.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mFragment.setUserVisibleHint(true);
                }
            }, 500);
        }

        protected int getContentResId() {
            return R.layout.layout_argue_activity;
        }

        private void initBundleArguments(Intent intent) {
            // Every early return leaves the fragment without arguments and topicid null, which
            // postArgue then passes on unchanged.
            if (intent == null || intent.getExtras() == null) {
                return;
            }
            Object obj = intent.getExtras().get("extparam");

            // Only a Map under "extparam" is read; its "infoid" value, whatever its type, is
            // turned into a string id.
            if ((obj instanceof Map)) {
                Map infomap = (Map) obj;
                obj = infomap.get("infoid");
                if (obj == null) {
                    return;
                }
                try {
                    this.topicid = obj.toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("infoid", topicid);
                    mFragment.setArguments(bundle);
                } catch (Exception e) {
                }
            }
        }

        public void onClick(View view) {
            super.onClick(view);
        }

        /**
         * The argument is forwarded as "topictype" together with the topic id; a login check comes
         * first, as in jumpToPostActivity.
         */
        private void postArgue(int i) {
            if (!AccountManager.getInstance(mContext).checkLogin()) {
                AccountManager.getInstance(mContext).openLoginPage();
            } else {
                Intent intent = new Intent(mContext, GroupPostActivity.class);
                intent.putExtra("topictype", i);
                intent.putExtra("topicid", this.topicid);
                intent.putExtra("is_form_argue", FLAG_FROM_ARGUE);
                startActivity(intent);
            }
        }
    }

    /**
     * Detail-page view: logs the video event plus the generic detail and total counters.
     */
    @Override
    public void writeClient() {
        Analytics.onEvent("Community","Video");
        Analytics.onEvent("Community", "DetailPagePV");
        Analytics.onEvent("Community", "totalPV");
    }

    @Override
    public void writeListPv(int type) {
        // Types 2 and 3 add one list-specific event; every type then logs the video event and the
        // generic list and total counters.
        if (type == 2) {
            Analytics.onEvent("Community", "hotlistPV");
        } else if (type == 3) {
            Analytics.onEvent("Community", "essentialPV");
        }
        Analytics.onEvent("Community", "Video");
        Analytics.onEvent("Community", "ListPagePV");
        Analytics.onEvent("Community", "totalPV");
    }
}
