package com.quameto.ui.views.galleryEffectsViewPager.adapter;

import android.support.v4.view.PagerAdapter;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
}
