package com.quameto.ui.fragment.examgroup;

import com.quameto.b.account.AccountManager;
import com.quameto.common.network.params.ListParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Params for a page of a debate topic's articles: page 1 on a refresh, else the page after the
 * last one received.
 */
class ArgueRequestParams extends ListParams {
    final GroupArgueFragment fragment;

    ArgueRequestParams(GroupArgueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> buildParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Sent for the account currently held by AccountManager.
        map.put("userid", AccountManager.getInstance(fragment.mContext).getUserId());
        map.put("topicid", fragment.mInfoId);
        // mRefresh comes from ListParams. A refresh always asks for page 1; otherwise the
        // fragment's page index is sent.
        map.put("pageindex", mRefresh ? "1" : fragment.getCurrentLoadPageIndex());
        map.put("pagesize", "10");
        return map;
    }

    @Override
    protected String getSource() {
        return "1";
    }
}
