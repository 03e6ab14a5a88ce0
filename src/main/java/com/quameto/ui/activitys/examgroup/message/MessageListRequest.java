/*
 * Builds the request for the message box list: the constructor fixes the tail path and four string
 * parameters, getPostParams packs them under the server's keys, and buildUrl passes the full URL
 * and those parameters to AppUtils.buildSignedForumRequest and returns its result.
 */
package com.quameto.ui.activitys.examgroup.message;

import com.quameto.util.AppUtils;
import com.quameto.b.request2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class MessageListRequest extends BaseRequest {

    private String uid;
    private String msgType;
    private String pageIndex;
    private String pageSize;

    public MessageListRequest(String userid, String type, String pageindex, String pagesize) {
        setTailUrl("msgbox/list");
        this.uid = userid;
        this.msgType = type;
        this.pageIndex = pageindex;
        this.pageSize = pagesize;
    }

    @Override
    public Map<String, String> getPostParams() {
        // Sized for the four entries; null arguments are stored as null values, which HashMap
        // allows.
        Map<String, String> map = new HashMap<String, String>(4);
        map.put("userid", uid);
        map.put("type", msgType);
        map.put("pageindex", pageIndex);
        map.put("pagesize", pageSize);
        return map;
    }

    @Override
    public String buildUrl() {
        return AppUtils.buildSignedForumRequest(getUrl(), getPostParams());
    }
}
