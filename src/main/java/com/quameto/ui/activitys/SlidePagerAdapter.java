/*
 * Feeds LightVoiceActivity's ViewPager the two fragments that the activity already created,
 * choosing by position.
 */
package com.quameto.ui.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SlidePagerAdapter extends FragmentPagerAdapter {

	final LightVoiceActivity activity;

	public SlidePagerAdapter( final LightVoiceActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return LightVoiceActivity.FRAGMENT_COUNT;
	}

	@Override
	public Fragment getItem(int position) {
		// Only the two position constants map to fragments, and any other position yields null;
		// getCount keeps positions at 0 and 1.
		Fragment fragment = null;
		switch (position) {
		case LightVoiceActivity.POSITION_LIGHT:
			fragment = activity.mLightVoiceFragment;
			break;
		case LightVoiceActivity.POSITION_VOICE:
			fragment = activity.mVoiceVoiceFragment;
			break;
		}
		return fragment;
	}
}
