/*
 * Builds the photo cells inside layout once it has been laid out, then applies any Feeling passed
 * in the intent under "choiceIcon".
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quameto.kmer.R;
import com.quameto.ui.views.CircleImageView;
import com.quameto.ui.views.dialog.Feeling;
import com.dortefen.android.lib.commons.DensityUtil;

class PhotoGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final GroupPostActivity activity;
	final FrameLayout layout;

	PhotoGridLayoutListener(GroupPostActivity activity, FrameLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		// Removes itself first so the grid is built only once.
		layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.mPhotos = GroupPostActivity.CreateGridView(activity.mContext, 9, 4,
				DensityUtil.dip2px(activity.mContext, 6), 1f, layout);
		for (int i = 0; i < activity.mPhotos.size(); i++) {
			CircleImageView civ = activity.mPhotos.get(i);
			// Only the first cell starts visible; every cell gets the add image, and all cells
			// after the first are hidden.
			if (i != 0) {
				civ.setVisibility(View.GONE);
			}
			civ.setScaleType(ImageView.ScaleType.CENTER_CROP);
			civ.setImageResource(R.drawable.circle_post_tianjia);
			// The id equals the cell's index, which PhotoClickListener passes on as the browse
			// position.
			civ.setId(i);
			civ.setOnClickListener(new PhotoClickListener(this));
		}
		Feeling item = (Feeling) activity.getIntent().getSerializableExtra("choiceIcon");
		if (item != null) {
			activity.handlerChoice(item);
		}
	}
}
