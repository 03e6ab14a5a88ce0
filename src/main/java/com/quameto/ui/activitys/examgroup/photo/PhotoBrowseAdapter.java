/*
 * Pager adapter that creates one ZoomImageView per PhotoItem path, loads it through ImageLoader,
 * and removes it when the pager destroys the page. It keeps the caller's list reference rather
 * than a copy, so removals made through getDataSet change getCount.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.bean.PhotoItem;

import java.util.ArrayList;

public class PhotoBrowseAdapter extends PagerAdapter {
    private static final String TAG = "PhotoBrowseAdapter";
    private final ArrayList<PhotoItem> mUri;
    private Context mContext;
    /**
     * Read only in instantiateItem, so setNoZoom affects pages created after it is called.
     */
    private boolean isZoom = true;

    public PhotoBrowseAdapter(Context context, ArrayList<PhotoItem> uris) {
        mContext = context;
        mUri = uris;
    }

    @Override
    public int getCount() {
        return mUri.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        ZoomImageView imageView = new ZoomImageView(container.getContext());
        String url = mUri.get(position).path;
        imageView.setIsZoomEnabled(isZoom);
        ImageLoader.getInstance().displayImage(url, imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is the view itself, so identity comparison is enough.
        return arg0 == arg1;
    }

    public ArrayList<PhotoItem> getDataSet() {
        return mUri;
    }

    public void setNoZoom() {
        isZoom = false;
    }
}
