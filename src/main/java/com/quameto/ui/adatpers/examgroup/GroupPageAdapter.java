/*
 * Splits a flat list of groups into pages of PAGE_COUNT entries and shows each page as a GridView
 * in a ViewPager, with one CheckBox per page added to the given RadioGroup as a page indicator.
 * LoadData rebuilds in order: first the page lists, then the grids and indicator boxes made from
 * them. Page views are built ahead of time and handed out by instantiateItem.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.quameto.bean.examgroup.GroupItemInfo;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupPageAdapter extends PagerAdapter {
	private List<List<GroupItemInfo>> mPageData = new ArrayList<List<GroupItemInfo>>();
	private List<GridView> mViews = new ArrayList<GridView>();
	private List<CheckBox> mCheckbox = new ArrayList<CheckBox>();
	
	private Context mContext;
	private RadioGroup rgIndicator;
	
	public static int HEAD_ROW= 1;
	public static int HEAD_COLUMN= 5;
	/**
	 * Computed once when the class loads; assigning HEAD_ROW or HEAD_COLUMN later does not change
	 * it.
	 */
	public static int PAGE_COUNT= HEAD_COLUMN * HEAD_ROW;
	public GroupPageAdapter(Context context, List<GroupItemInfo> data , RadioGroup indicator) {
		mContext = context;
		rgIndicator = indicator;
		LoadData(data);
	}
	
	public void setDatas(List<GroupItemInfo> data) {
		LoadData(data);
		notifyDataSetChanged();
	}
	
	private void LoadData(List<GroupItemInfo> data) 
	{
		mPageData.clear();
		calculatePage(data);
		initGridView();
	}
	
	private void calculatePage(List<GroupItemInfo> data) 
	{
		// With 12 groups and 5 per page, mod is 2 and total becomes 3, so pages cover 0-5, 5-10
		// and 10-12. An empty list gives no pages and no indicator.
		int mod = data.size()% PAGE_COUNT;
		int total = data.size()/ PAGE_COUNT;
		if (mod != 0)
			total += 1;
		
		for (int i= 0; i< total; i++) {
			int start = i* PAGE_COUNT;
			if (i == (total- 1) && mod > 0) {
				// Pages are subList views backed by the caller's list, not copies.
				mPageData.add(data.subList(start, start+mod));
			} else {
				mPageData.add(data.subList(start, PAGE_COUNT* (i+ 1)));
			}
		}
	}
	
	private void initGridView() 
	{
		mViews.clear();
		mCheckbox.clear();
		// Old indicators are removed so the box count matches the new page count; only the first
		// box starts checked.
		rgIndicator.removeAllViews();
		
		for (int i= 0; i< mPageData.size(); i++) 
		{
			GridView view = new GridView(mContext);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			view.setNumColumns(PAGE_COUNT/ HEAD_ROW);
			view.setPadding(DensityUtil.dip2px(mContext, 10), 0, DensityUtil.dip2px(mContext, 10), 0);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setSelector(new ColorDrawable(0));
			view.setAdapter(new GroupGridAdapter(mContext, mPageData.get(i)));
			mViews.add(view);
			
			CheckBox cb = new CheckBox(mContext);
			cb.setButtonDrawable(R.drawable.indicator_selector);
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = DensityUtil.dip2px(mContext, 5);
			rgIndicator.addView(cb, params);
			mCheckbox.add(cb);
			if (i == 0)
				cb.setChecked(true);
		}
	}
	
	// 切换指示点
	public void setIndicatorChecked(int pos) 
	{
		for (int i= 0; i< mCheckbox.size(); i++) {
			// Sets every box explicitly, so exactly one is checked for an in-range pos and none
			// otherwise.
			mCheckbox.get(i).setChecked(pos==i);
		}
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return mPageData == null? 0: mPageData.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mViews.get(position), 0);
		return mViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		int index = mViews.indexOf(object);
		// After setDatas the new GridViews replace the old ones in mViews, so old page objects are
		// not found, and POSITION_NONE makes the pager destroy and rebuild them.
		return index >= 0 ? index : POSITION_NONE;
	}
	
}
