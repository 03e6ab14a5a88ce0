/*
 * Builds query parameters for one page of group posts: a first page on refresh, else the page
 * after those the activity holds, plus user, school, city and optional category.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.TextUtils;

import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

class GroupListParams extends VersionedRequest {

    final GroupListBaseActivity activity;

    final boolean bRefresh;

    GroupListParams(GroupListBaseActivity activity, boolean bRefresh) {
        this.activity = activity;
        this.bRefresh = bRefresh;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        String userid = AccountManager.getInstance(activity.mContext).getUserId();

        params.put("userid", userid);

        // Refresh always restarts at page 1 with createtime 0.
        if (bRefresh) {
            params.put("pageindex", "1");
            params.put("createtime", "0");
        } else {

            // Load-more sends the loaded page index plus one and the createtime of the last loaded
            // post, so pageindex 2 becomes "3"; with nothing loaded neither key is sent.
            if (activity.mCircleInfo != null && activity.mCircleInfo.getList() != null
                    && activity.mCircleInfo.getList().getInfolist() != null
                    && activity.mCircleInfo.getList().getInfolist().size() > 0) {

                params.put("pageindex", "" + (activity.mCircleInfo.getList().getPageindex() + 1));
                params.put("createtime", activity.mCircleInfo.getList().getInfolist()
                        .get(activity.mCircleInfo.getList().getInfolist().size() - 1).getCreatetime());
            }
        }

        params.put("jxid", UserPrefs.getSchoolId(activity.mContext));
        params.put("cityid", UserPrefs.getCityId(activity.mContext));

        // catetype is sent only when the activity has a non-empty category.
        if (!TextUtils.isEmpty(activity.mCateType)) {
            params.put("catetype", activity.mCateType);
        }

        params.put("pagesize", "10");

        return params;
    }

}
