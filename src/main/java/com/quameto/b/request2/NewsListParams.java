/*
 * News article list request on path listnews/<pId>/articles, signed with the forum helper from
 * VersionedRequest. Both constructors put pagesize and pageindex into the POST map, and the second
 * also adds type. getModelClass returns that same map as the query, so the ver entry from
 * VersionedRequest is not sent.
 */
package com.quameto.b.request2;

import java.util.HashMap;
import java.util.Map;

public class NewsListParams extends VersionedRequest {
	public NewsListParams(String pId, int pageSize, int pageIndex) {
		super();
		setTailUrl("listnews/" + pId
				+ "/articles");
		Map<String, String> map = new HashMap<String, String>();
		map.put("pagesize", pageSize + "");
		map.put("pageindex", String.valueOf(pageIndex));
		setPostParams(map);
	}

	public NewsListParams(String pId, int pageSize, int pageIndex, int newsType) {
		super();
		setTailUrl("listnews/" + pId
				+ "/articles");
		Map<String, String> map = new HashMap<String, String>();
		map.put("pagesize", pageSize + "");
		map.put("pageindex", String.valueOf(pageIndex));
		map.put("type", newsType + "");
		setPostParams(map);
	}

	@Override
	protected Map<String, String> getModelClass() {
		return getPostParams();
	}

}
