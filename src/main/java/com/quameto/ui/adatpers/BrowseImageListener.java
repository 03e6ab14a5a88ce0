package com.quameto.ui.adatpers;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import com.quameto.ui.views.photodraweeview.PhotoDraweeView;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * Image load callback for the browse adapter that feeds the loaded image data into the photo view
 * and shows a network error toast through the container's context.
 */
class BrowseImageListener extends com.facebook.drawee.c.g<com.facebook.imagepipeline.h.f> {

    final CarModelBrowseAdapter browseAdapter;
    final PhotoDraweeView photoView;
    final ViewGroup container;

    BrowseImageListener(CarModelBrowseAdapter browseAdapter, PhotoDraweeView photoView, ViewGroup container) {
        super();
        this.browseAdapter = browseAdapter;
        this.photoView = photoView;
        this.container = container;
    }

    @Override
    public void a(String id, final com.facebook.imagepipeline.h.f imageInfo, Animatable animatable) {
        super.a(id, imageInfo, animatable);
        // Both the image info and the photo view may be null; the update is skipped in either
        // case.
        if (imageInfo != null) {
            if (photoView != null) {
                photoView.update(imageInfo.a(), imageInfo.b());
            }
        }
    }

    @Override
    public void b(String id, Throwable throwable) {
        // The container's context is used for the toast, so the container must be non-null here.
        ToastUtil.showToast(container.getContext(), "网络错误，请稍后再试");
    }
}
