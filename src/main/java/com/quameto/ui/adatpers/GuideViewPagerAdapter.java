/*
 * Guide-screen pager adapter that builds one full-size ImageView page per entry of GUIDE_IMAGES up
 * front and keeps the pages in mViews. Only the last page gets a GuideClickListener. When
 * GUIDE_IMAGES is empty, the loop builds no pages, imageView stays null, no listener is set, and
 * getCount returns 0.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quameto.kmer.R;
import com.quameto.ui.activitys.GuideActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

	private List<View> mViews = new ArrayList<View>();

	private static final int[] GUIDE_IMAGES = new int[] {
	};

	GuideActivity mActivity;

	public GuideViewPagerAdapter(Context context, LayoutInflater inflater) {
		// The context must be a GuideActivity, or this cast throws ClassCastException.
		mActivity = (GuideActivity) context;
		ImageView imageView = null;
		for (int i = 0; i < GUIDE_IMAGES.length; i++) {
			imageView = (ImageView) inflater.inflate(R.layout.guide_image,
					null);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(GUIDE_IMAGES[i]);
			mViews.add(imageView);
		}
		// 点击最后一张引导图
		if (imageView != null) {
			// After the loop, imageView holds the last inflated view, so only the final guide page
			// gets the listener.
			imageView.setOnClickListener(new GuideClickListener(this));
		}
	}

	@Override
	public int getCount() {
		return mViews == null ? 0 : mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}

	public List<View> getViews() {
		return mViews;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(mViews.get(position));
		// The prebuilt view is added and returned as its own key. destroyItem only detaches it, so
		// the same view returns when the page comes back.
		return mViews.get(position);
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the adapter saves no pager state.
		return null;
	}
}
