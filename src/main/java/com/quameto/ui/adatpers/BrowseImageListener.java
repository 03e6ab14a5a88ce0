/*
 * Reacts to image loads for a PhotoDraweeView. Once the final image arrives, its pixel width and
 * height are passed to the view's update method. A load failure shows a network-error toast. The
 * adapter, the photo view and the container are fixed at construction.
 */
package com.quameto.ui.adatpers;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import com.quameto.ui.views.photodraweeview.PhotoDraweeView;
import com.dortefen.android.lib.commons.ToastUtil;

class BrowseImageListener extends com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> {

    final CarModelBrowseAdapter browseAdapter;
    final PhotoDraweeView photoView;
    final ViewGroup container;

    BrowseImageListener(CarModelBrowseAdapter browseAdapter, PhotoDraweeView photoView, ViewGroup container) {
        super();
        this.browseAdapter = browseAdapter;
        this.photoView = photoView;
        this.container = container;
    }

    /**
     * Both null checks guard the resize: imageInfo can arrive null, and without a photo view there
     * is nothing to resize.
     */
    @Override
    public void onFinalImageSet(String id, final com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        if (imageInfo != null) {
            if (photoView != null) {
                photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        }
    }

    /**
     * Takes the toast's context from the container, so the container must be non-null. The base
     * class's onFailure is not called here.
     */
    @Override
    public void onFailure(String id, Throwable throwable) {
        ToastUtil.show(container.getContext(), "网络错误，请稍后再试");
    }
}
