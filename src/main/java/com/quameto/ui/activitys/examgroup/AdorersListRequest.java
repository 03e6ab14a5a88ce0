/*
 * Builds the paging parameters for the adorers list request, ten items per page. A refresh asks
 * for page 1. A load-more asks for the page after the one stored in the activity's bean, so stored
 * page 3 sends "4".
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.b.request2.VersionedRequest;

import java.util.HashMap;
import java.util.Map;

class AdorersListRequest extends VersionedRequest {
	final AdorersListActivity activity;
	final boolean bRefresh;

	AdorersListRequest(AdorersListActivity activity, boolean bRefresh) {
		super();
		this.activity = activity;
		this.bRefresh = bRefresh;
	}

	@Override
	protected Map<String, String> getModelClass() {
		Map<String, String> map = new HashMap<String, String>();
		if (bRefresh) {
			map.put("pageindex", "1");
		} else {
			map.put("pageindex", (activity.mAdorersBean.getPageindex() + 1) + "");
		}
		map.put("pagesize", "10");
		return map;
	}
}
