/*
 * When the city filter popup closes, the city icon is reset to its unselected image, a 250 ms
 * alpha fade is started on the backdrop view, and the backdrop is set to GONE.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

import com.quameto.kmer.R;

class CityFilterDismissListener implements  PopupWindow.OnDismissListener{
    final BaseListFragment fragment;

    CityFilterDismissListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.mIvCity.setImageResource(R.drawable.city_filter_unselected);
        AlphaAnimation region2bg0 = new AlphaAnimation(1.0f, 0.0f);
        region2bg0.setDuration(250);
        fragment.mBgPop.startAnimation(region2bg0);
        fragment.mBgPop.setVisibility(View.GONE);
    }
}
