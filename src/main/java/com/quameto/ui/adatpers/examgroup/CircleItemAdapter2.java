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

	public CircleItemAdapter2(Context context, List items) {
		super(context, items);
		this.context = context;
	}

	protected CircleItemView2 createCircleItemView(Context context) {
		return new CircleItemView2(context);
	}

	protected View createItemView(Context context) {
		return createCircleItemView(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CircleItemView2 itemView;
		// A non-null convert view is assumed to be a CircleItemView2 built by this adapter.
		if (convertView != null)
			itemView = (CircleItemView2) convertView;
		else
			itemView = createCircleItemView(this.context);
		CircleItemInfo info = (CircleItemInfo) getItem(position);
		if (info != null) {
			// the first item is marked so the view can style itself differently
			if (position == 0)
				itemView.setTag("first");
			else
				itemView.setTag(null);
			itemView.setVisibility(View.VISIBLE);
			itemView.bindData(info);
		} else {
			// A null item hides the row; a row with data makes the reused view visible again.
			itemView.setVisibility(View.GONE);
		}
		return itemView;
	}
}
