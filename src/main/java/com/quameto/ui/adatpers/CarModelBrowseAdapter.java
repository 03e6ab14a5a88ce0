package com.quameto.ui.adatpers;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.a.a.c;
import com.facebook.drawee.d.r;
import com.facebook.imagepipeline.l.d;
import com.facebook.imagepipeline.l.e;
import com.quameto.kmer.R;
import com.quameto.ui.views.photodraweeview.PhotoDraweeView;

public class CarModelBrowseAdapter extends PagerAdapter {

    /**
     * Set on each instantiateItem, so it is the last page built, which can be a neighbour
     * preloaded by the pager rather than the one shown.
     */
    private int mCurrentPosition;
    private final String[] mUri;

    public CarModelBrowseAdapter(String[] uri) {
        mUri = uri;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mUri.length;
    }

    public String getCurrentItem() {
        return mUri[mCurrentPosition];
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        mCurrentPosition = position;
        // The first frame of this animation also serves as a second loading image.
        AnimationDrawable loadImage = (AnimationDrawable) container.getContext().getResources().getDrawable(R.drawable.frame_loading);

        PhotoDraweeView photoView = new PhotoDraweeView(container.getContext());
        PhotoLoadListener photoLoadListener = new PhotoLoadListener(this, photoView, container);

        final com.facebook.imagepipeline.l.b_2 imageRequest = e.a(Uri.parse(mUri[position]))
                .a(d.FULL_FETCH)
                .a(true)
                .l();

        final c builder = (c) com.facebook.drawee.a.a.a_2.a()
                .b(imageRequest);

        builder.b(true);
        builder.a(photoLoadListener);
        builder.a(true);


        // Passing the old controller lets the builder reuse it for this view.
        builder.a(photoView.getController());

        final com.facebook.drawee.a.a.b_2 controller = (com.facebook.drawee.a.a.b_2) builder.h();
        photoView.setController(controller);
        final com.facebook.drawee.e.a_2 hierarchy = photoView.getHierarchy();
        hierarchy.a(r.FIT_CENTER);

        hierarchy.d(loadImage,
                r.CENTER);
        hierarchy.a(loadImage.getFrame(0),
                r.CENTER);

        hierarchy.b(container.getContext().getResources().getDrawable(R.drawable.jiazai), r.CENTER);

        hierarchy.c(container.getContext().getResources().getDrawable(R.drawable.jiazai), r.CENTER);

        // Images fade in over 300 ms.
        hierarchy.a(300);

        container.addView(photoView);

        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
