/*
 * Pager adapter that shows one zoomable image per URI string, each loaded through Fresco into a
 * PhotoDraweeView. instantiateItem builds a full-fetch, auto-rotating image request, a controller
 * with tap-to-retry and a BrowseImageListener, and a hierarchy with loading, failure and retry
 * images. setPrimaryItem records the page on screen so that getCurrentItem can return its URI.
 */
package com.quameto.ui.adatpers;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.imagepipeline.request.ImageRequest.RequestLevel;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quameto.kmer.R;
import com.quameto.ui.views.photodraweeview.PhotoDraweeView;

public class CarModelBrowseAdapter extends PagerAdapter {

    /**
     * Set on each setPrimaryItem, so it is the page the pager currently shows.
     */
    private int mCurrentPosition;
    /**
     * The page count equals its length, and page i loads mUri[i].
     */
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
        // Before setPrimaryItem has run, the index is 0, so the first URI is returned.
        return mUri[mCurrentPosition];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentPosition = position;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The same animation drawable serves as the progress image, and its first frame serves as
        // the placeholder.
        AnimationDrawable loadImage = (AnimationDrawable) container.getContext().getResources().getDrawable(R.drawable.frame_loading);

        PhotoDraweeView photoView = new PhotoDraweeView(container.getContext());
        BrowseImageListener photoLoadListener = new BrowseImageListener(this, photoView, container);

        // FULL_FETCH lets the request go to the network when the image is not already cached.
        final com.facebook.imagepipeline.request.ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mUri[position]))
                .setLowestPermittedRequestLevel(RequestLevel.FULL_FETCH)
                .setAutoRotateEnabled(true)
                .build();

        final PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest);

        builder.setAutoPlayAnimations(true);
        builder.setControllerListener(photoLoadListener);
        builder.setTapToRetryEnabled(true);


        // Passing the view's existing controller lets Fresco reuse it instead of allocating a new
        // one.
        builder.setOldController(photoView.getController());

        final com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) builder.build();
        photoView.setController(controller);
        final com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = photoView.getHierarchy();
        // FIT_CENTER keeps the whole image visible, while the loading, failure and retry drawables
        // are centered without scaling.
        hierarchy.setActualImageScaleType(ScaleType.FIT_CENTER);

        hierarchy.setProgressBarImage(loadImage,
                ScaleType.CENTER);
        hierarchy.setPlaceholderImage(loadImage.getFrame(0),
                ScaleType.CENTER);

        hierarchy.setFailureImage(container.getContext().getResources().getDrawable(R.drawable.jiazai), ScaleType.CENTER);

        hierarchy.setRetryImage(container.getContext().getResources().getDrawable(R.drawable.jiazai), ScaleType.CENTER);

        // Loaded images fade in over 300 ms.
        hierarchy.setFadeDuration(300);

        // The view is added to the container and returned as the key, which matches the identity
        // check in isViewFromObject.
        container.addView(photoView);

        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
