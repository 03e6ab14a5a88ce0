package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.ui.adatpers.AbstractViewAdapter;
import com.quameto.ui.views.examgroup.CircleItemView2;

import java.util.List;

/**
 * Adapter whose rows are CircleItemView2 instances, reused when a convert view is passed in.
 */
public class CircleItemAdapter2 extends AbstractViewAdapter {
	private Context context;

	public CircleItemAdapter2(Context context, List paramList) {
		super(context, paramList);
		this.context = context;
	}

	protected CircleItemView2 createItemView5(Context paramContext) {
		return new CircleItemView2(paramContext);
	}

	protected View createItemView(Context paramContext) {
		return createItemView5(paramContext);
	}

	public View getView(int paramInt, View convertView, ViewGroup parent) {
		CircleItemView2 localRichGroupItemView;
		// A non-null convert view is assumed to be a CircleItemView2 built by this adapter.
		if (convertView != null)
			localRichGroupItemView = (CircleItemView2) convertView;
		else
			localRichGroupItemView = createItemView5(this.context);
		CircleItemInfo localRichGroupItemInfo = (CircleItemInfo) getItem(paramInt);
		if (localRichGroupItemInfo != null) {
			// the first item is marked so the view can style itself differently
			if (paramInt == 0)
				localRichGroupItemView.setTag("first");
			else
				localRichGroupItemView.setTag(null);
			localRichGroupItemView.setVisibility(View.VISIBLE);
			localRichGroupItemView.bindData(localRichGroupItemInfo);
		} else {
			// A null item hides the row; a row with data makes the reused view visible again.
			localRichGroupItemView.setVisibility(View.GONE);
		}
		return localRichGroupItemView;
	}
}
