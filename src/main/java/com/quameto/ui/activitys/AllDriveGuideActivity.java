/*
 * Shows a buy-car guide screen by placing a BuyCarGuideFragment in frame_container, with "306"
 * under the "url" argument.
 */
package com.quameto.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.BuyCarGuideFragment;

public class AllDriveGuideActivity extends BaseActivity {

	@Override
	protected String getSubTitle() {
		return "购车指南";
	}

	@Override
	protected void afterOnCreate() {

	// web页面
	Fragment newCatTabFragment = new BuyCarGuideFragment();
	Bundle args = new Bundle();
	args.putString("url", "306");
	newCatTabFragment.setArguments(args);
	// When the activity is recreated, the restored fragment is kept, which avoids stacking a
	// second copy.
	if (getSupportFragmentManager().findFragmentById(R.id.frame_container) == null) {
	getSupportFragmentManager().beginTransaction()
	.add(R.id.frame_container, newCatTabFragment)
	.disallowAddToBackStack()
	.commit();
	}

	}

	@Override
	protected int getContentResId() {
		return R.layout.layout_drive_guide;
	}
}
