/*
 * Lays items out two per row: getCount reports rows, and getView builds or reuses a horizontal
 * LinearLayout holding one GoddessItemView per column, binds the items for that row and hides
 * columns past the last item. Item views are sized once, from the parent's width at the time the
 * row is created, while the number and flower options are applied on each bind.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.ui.adatpers.AbstractViewAdapter;
import com.quameto.ui.views.examgroup.GoddessItemView;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.List;

/**
 * Grid adapter whose rows are {@link LinearLayout}s.
 */
public class CircleGridAdapter extends AbstractViewAdapter {
	
	private boolean showNumber= false;
	private boolean showFlower= false;
	private Context context= null;
	
	public CircleGridAdapter(Context context, List<CircleItemInfo> datas, boolean showNum, boolean showFlower) {
        super(context, datas);
        this.context = context;
        setShowNumber(showNum);
        setShowFlower(showFlower);
    }

	protected GoddessItemView createGoddessItemView(Context context) {
		return new GoddessItemView(context);
	}

	@Override
	protected View createItemView(Context context) {
		return createGoddessItemView(context);
	}
	
	public void setShowNumber(boolean show) {
		this.showNumber= show;
	}
	
	public void setShowFlower(boolean show) {
		this.showFlower= show;
	}
	
	@Override
	public int getCount() {
		// Row count rounds up: 5 items in 2 columns give 5/2 = 2, plus 1 for the remainder, so 3
		// rows.
		int count= super.getCount()/ getColumnCount();
		if ((super.getCount()% getColumnCount()) > 0) {
			count++;
		}
		return count;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout parentView= null;
		View[] itemViews= null;
		if (convertView == null) {
			parentView= new LinearLayout(context);
			parentView.setOrientation(LinearLayout.HORIZONTAL);
			itemViews= new View[getColumnCount()];
			for (int i= 0; i< getColumnCount(); i++) {
				itemViews[i]= createGoddessItemView(context);
				layoutItem(parent, itemViews[i]);
				parentView.addView(itemViews[i]);
			}
			// The column views are kept as the row's tag so a recycled row skips creation and
			// sizing.
			parentView.setTag(itemViews);
		} else {
			parentView= (LinearLayout) convertView;
			itemViews= (View[]) convertView.getTag();
		}

		for (int i= 0; i< getColumnCount(); i++) {
			// Item index is row times columns plus column: row 2 covers items 4 and 5, and with 5
			// items the second slot is hidden.
			if ((position* getColumnCount() + i) < super.getCount()) {
				itemViews[i].setVisibility(View.VISIBLE);
				bindItem(position* getColumnCount()+ i, itemViews[i]);
			} else {
				itemViews[i].setVisibility(View.GONE);
			}
		}

		return parentView;
	}

	private float getItemRatio() {
		return 0.7f;
	}

	private int getColumnCount() {
		return 2;
	}

	private int getEdgeSpacing() {
		return DensityUtil.dip2px(context, 20);
	}

	private int getItemSpacing() {
        return DensityUtil.dip2px(context, 10);
	}

	private void bindItem(int position, View itemView) {
		CircleItemInfo item = (CircleItemInfo) getItem(position);
		if (item!= null)	{
			((GoddessItemView)itemView).bindData(item);
			((GoddessItemView)itemView).setShowNumber(showNumber);
			((GoddessItemView)itemView).setShowFlower(showFlower);
		}
	}

	private void layoutItem(ViewGroup parent, View itemView) {
		int gridWidth = parent.getWidth();
		// Three gaps for two columns: with a 1080 px parent and 30 px spacing, each item is (1080
		// - 90) / 2 = 495 px wide and 495 / 0.7 = 707 px tall.
		int itemWidth= (gridWidth- (getColumnCount()+1)* getItemSpacing())/ getColumnCount();
		int itemHeight = (int)(itemWidth / getItemRatio());

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemWidth, itemHeight);
		param.setMargins(getItemSpacing(), getEdgeSpacing(), 0, 0);
		itemView.setLayoutParams(param);
	}

}
