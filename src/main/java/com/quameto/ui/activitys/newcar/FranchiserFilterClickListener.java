/*
 * Filter buttons for the dealer list. Each button replaces the activity's mCurrentfranchiser
 * contents with one of three source lists and then lets handGroup2 update the button group.
 */
package com.quameto.ui.activitys.newcar;

import android.view.View;
import android.widget.CompoundButton;

import com.quameto.kmer.R;

class FranchiserFilterClickListener implements View.OnClickListener {
    final ChexingDetailActivity activity;

    FranchiserFilterClickListener(ChexingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    switch (view.getId()) {
        // Clicks from any other view id do nothing.
        default:
            return;
        case R.id.btn_all:
            // Clearing first makes each filter a replacement rather than an addition, so pressing
            // the same button twice does not duplicate entries.
            this.activity.mCurrentfranchiser.clear();
            this.activity.mCurrentfranchiser.addAll(activity.mAllfranchiser);
            // The clicked view must be a CompoundButton, or this cast fails.
            this.activity.handGroup2((CompoundButton)view);
            return;
        case R.id.btn_4s:
            this.activity.mCurrentfranchiser.clear();
            this.activity.mCurrentfranchiser.addAll(activity.m4Sfranchiser);
            this.activity.handGroup2((CompoundButton)view);
            return;
        case R.id.btn_zh:
            this.activity.mCurrentfranchiser.clear();
            this.activity.mCurrentfranchiser.addAll(activity.mZHfranchiser);
            this.activity.handGroup2((CompoundButton)view);
        }
    }
}
