/*
 * Pager adapter that shows each URL in the detail screen's mPicList as a full-size image page. The
 * number of pages follows the current size of mPicList. For this reason, CarPicPageCallback calls
 * notifyDataSetChanged after adding to the list. Each page view is created when needed and is
 * removed from the container when the pager discards it.
 */
package com.quameto.ui.activitys.newcar;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.R;

class CarPicPagerAdapter extends PagerAdapter {
    final CarPicDetail detail;

    CarPicPagerAdapter(CarPicDetail detail) {
        this.detail = detail;
    }

    /**
     * object is the view returned by instantiateItem, so it can be removed directly.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.detail.mPicList.size();
    }

    /**
     * instantiateItem returns the page view itself as its key, so identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (view == object)
            return true;
        return false;
    }

    /**
     * Each page gets a new drawee view with a placeholder banner and fit-center scaling, then is
     * added to the container at match-parent size (-1, -1).
     */
    public View createPageView(ViewGroup viewGroup, int position) {
        SimpleDraweeView draweeView = new SimpleDraweeView(this.detail.mContext);
        com.facebook.drawee.generic.GenericDraweeHierarchyBuilder builder = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(this.detail.mContext.getResources());
        builder.setPlaceholderImage(this.detail.mContext.getResources().getDrawable(R.drawable.default_banner_image));
        builder.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
        draweeView.setHierarchy(builder.build());
        // load the large variant of the thumbnail url
        Uri uri = Uri.parse(((String) this.detail.mPicList.get(position)).replaceAll("240x180",
                "800x600"));
        draweeView.setImageURI(uri);
        viewGroup.addView(draweeView, -1, -1);
        return draweeView;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        return createPageView(viewGroup, position);
    }
}
