/*
 * Builds the request parameters for JiaXiaoPicListActivity's list. The single "type" entry is read
 * from mDetailParams.detailType each time getModelClass runs, so later changes to it are picked
 * up.
 */
package com.quameto.ui.activitys;

import java.util.HashMap;
import java.util.Map;

import com.quameto.b.request2.BaseRequest;

/**
 * 驾校图片列表请求参数
 */
class JiaXiaoPicListParams extends BaseRequest {
	final JiaXiaoPicListActivity activity;
	JiaXiaoPicListParams(final JiaXiaoPicListActivity activity) {
		this.activity = activity;		
	}
	@Override
	protected Map<String, String> getModelClass() {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("type", activity.mDetailParams.detailType);
		return p;
	}
}
