/*
 * Builds the query parameters for one page of group articles from the fragment's current state:
 * user, page, school, city, optional category and page size. Afterwards the fragment adds its own
 * keys.
 */
package com.quameto.ui.fragment.examgroup;

import android.text.TextUtils;

import com.quameto.b.request2.VersionedRequest;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

class GroupListParamsBuilder extends VersionedRequest
{
    @Override
    protected Map<String, String> getModelClass()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid", AccountManager.getInstance(fragment.mContext).getUserId());
        // 设置第几页
        if (fragment.bRefresh)
        {
            // A refresh always restarts at page 1.
            map.put("pageindex", "1");
        }
        else if (fragment.getCircleInfo(fragment.mRequestType) != null)
        {
            // Otherwise this asks for the page after the last one loaded for this request type: a
            // stored pageindex of 3 sends "4". With no loaded info yet, pageindex is left out.
            map.put("pageindex", (new StringBuilder()).append(fragment.getCircleInfo(fragment.mRequestType).getPageindex() + 1).toString());
        }
        // 设置驾校和城市ID
        map.put("jxid", UserPrefs.getSchoolId(fragment.mContext));
        map.put("cityid", UserPrefs.getCityId(fragment.mContext));

        if (!TextUtils.isEmpty(fragment.mCateType))
        {
            map.put("catetype", fragment.mCateType);
        }

        // 设置每页包含项目
        map.put("pagesize", "10");
        // Called last, so a subclass such as MyStudyFragment can add keys like ownerid or
        // overwrite any key set above.
        fragment.addExtraGetParam(map);
        return map;
    }
    
    GroupListParamsBuilder(GroupListFragment grouplistfragment)
    {
        super();
        fragment = grouplistfragment;
    }
    
    final GroupListFragment fragment;
}
