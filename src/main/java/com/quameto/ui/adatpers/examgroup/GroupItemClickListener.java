package com.quameto.ui.adatpers.examgroup;

import android.view.View;

import com.quameto.util.ActionRouter;
import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.examgroup.GroupItemInfo;
import com.quameto.business.StatisticsHelper;

class GroupItemClickListener implements View.OnClickListener {
	final GroupGridAdapter adapter;

	GroupItemClickListener(GroupGridAdapter gridAdapter) {
		adapter = gridAdapter;
	}

	public void onClick(View view) {
		// The item is read from the tag keyed by the view's own id, so the binding code must store
		// it under that same key.
		GroupItemInfo groupitem = (GroupItemInfo) view.getTag(view.getId());
		StatisticsHelper.logEventFor(this, String.format("Community_%s", new Object[] { groupitem.getCateid() }), false);
		CircleInfo2 circle = new CircleInfo2();
		circle.setInfoid(groupitem.getCateid());
		circle.setTitle(groupitem.getText());
		// The category type is carried over from the existing extparam, which must already be a
		// CircleInfo2 or this cast throws.
		circle.setCatetype(((CircleInfo2) groupitem.getAction().extparam).getCatetype());
		// The action's extparam is replaced in place, so the shared item's action now holds the
		// new CircleInfo2.
		groupitem.getAction().setExtparam(circle);
		ActionRouter.openAction(adapter.context, groupitem.getAction());
	}
}
