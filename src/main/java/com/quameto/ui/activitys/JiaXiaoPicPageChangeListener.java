/*
 * Keeps the picture viewer's page counter in step with the ViewPager and logs a statistics event
 * on each page change for one detail type.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;

import java.util.List;

class JiaXiaoPicPageChangeListener implements
		ViewPager.OnPageChangeListener {
	
	 @Override
	 public void onPageScrollStateChanged(int i) {
	 }

	 @Override
	 public void onPageScrolled(int i, float f, int j) {
	 }

	 @Override
	 public void onPageSelected(int i) {
	      // Positions are zero-based, so selecting position 2 of a 5-item list shows "3/5".
	      activity.pageIndex.setText((i + 1) + "/" + pictureList.size());
	        switch (activity.mDetailParams.detailType) {
		      // Only the "jx" detail type logs an event; every other type only updates the
		      // counter.
		      case "jx":
				  	activity.writeToStatistical("SchoolDetial_photo_read", false);
		            break;
		        default:
		            break;
		    }
	 }
	 
	final List pictureList;
	final JiaXiaoPicListActivity activity;

	JiaXiaoPicPageChangeListener(JiaXiaoPicListActivity a, List list) {
		activity = a;
		pictureList = list;
	}
}
