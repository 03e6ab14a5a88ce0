/*
 * Builds RankFragment's request from the current user's id, with the fragment's currentItem as the
 * type.
 */
package com.quameto.ui.fragment.jiakaopk;

import com.quameto.util.AppUtils;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

class RankRequest extends BaseRequest
{

    final RankFragment fragment;

    RankRequest(RankFragment rankfragment)
    {
        super();
        fragment = rankfragment;
    }

    @Override
    public Map<String, String> getPostParams()
    {
        HashMap hashmap = new HashMap();
        hashmap.put("userid", AccountManager.getInstance(fragment.mContext).getUserId());
        // currentItem is read on each call, so a value of 2 becomes "2" and a later setCurrentItem
        // changes the next request.
        hashmap.put("type", "" + fragment.currentItem);
        return hashmap;
    }

    @Override
    public String buildUrl()
    {
        return AppUtils.buildSignedRequest(getUrl(), getPostParams());
    }
}
