/*
 * Subclassing Gson's TypeToken keeps the List<GroupInfo> element type at runtime, so the cached
 * file can be read back as that list.
 */
package com.quameto.ui.activitys.examgroup;

import com.google.gson.reflect.TypeToken;
import com.quameto.bean.examgroup.CircleGroupInfo.GroupInfo;

import java.util.List;

class GroupListTypeToken extends TypeToken<List<GroupInfo>> {
	final GroupListLayoutListener listener;

	GroupListTypeToken(GroupListLayoutListener listener) {
		this.listener = listener;
	}
}
