/*
 * Shares the current knowledge point when clicked. It builds the share page URL from the API path,
 * with the level title and knowledge text as query parameters. It then opens the share menu with
 * that title, a fixed icon, the text and the URL.
 */
package com.quameto.ui.activitys.vip;

import com.quameto.network.RequestManager;
import com.quameto.util.AppUtils;
import android.view.View;

import com.quameto.util.ShareUtils;
import com.quameto.kmer.R;

import java.util.HashMap;

class ShareKnowledgeListener implements View.OnClickListener {
	final KnowledgePointActivity activity;

	ShareKnowledgeListener(KnowledgePointActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String baseUrl = AppUtils.buildApiUrl("vip/web/vipknowledgeshare", activity.mContext);
		HashMap<String, String> params = new HashMap<>();
		params.put("level", activity.mStrLevelTitle);
		params.put("knowledge", activity.mStrKnowledgeContent);
		String url = RequestManager.appendParams(baseUrl, params);
		ShareUtils.showShareMenu(activity, activity.mStrLevelTitle, R.drawable.baoguo_share,
				activity.mStrKnowledgeContent, url);

	}
}
