/*
 * Fills the group selector once, after layout, from the group list cached on disk, leaving out the
 * group whose id is "1".
 */
package com.quameto.ui.activitys.examgroup;

import android.view.ViewTreeObserver;

import com.quameto.bean.examgroup.CircleGroupInfo.GroupInfo;
import com.quameto.util.FileUtil;

import java.util.Iterator;
import java.util.List;

class GroupListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final GroupPostActivity activity;

	GroupListLayoutListener(GroupPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// Removes itself first so later layout passes don't add the items again.
		activity.mGroupLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		final List<GroupInfo> list = (List<GroupInfo>) FileUtil.readFileObjectByType(activity.mContext, "group_info_json",
				new GroupListTypeToken(this).getType());
		// With no cached list, nothing is added.
		if (list != null) {
			Iterator<GroupInfo> it = list.iterator();
			// Removing through the iterator lets entries be dropped during the loop without a
			// ConcurrentModificationException.
			while (it.hasNext()) {
				// A compareTo result of 0 means the id string equals "1".
				if (String.valueOf(it.next().getCateid()).compareTo("1") == 0) {
					it.remove();
				}
			}
			for (int i = 0; i < list.size(); i++) {
				String text = list.get(i).getCatename();
				String id = String.valueOf(list.get(i).getCateid());
				activity.addItemView(activity.mGroupLayout, text, id);
			}
		}
	}
}
