/*
 * Image load listener that, once the final image is set, passes the image's width and height to
 * the owner's mDraweeView through update.
 */
package com.quameto.ui.activitys.exercise;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class ImageRequestListener extends BaseControllerListener<ImageInfo> {
    final ExericesImageActivity owner;

    ImageRequestListener(ExericesImageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // If imageInfo or the owner's view is null, nothing is resized.
        if (imageInfo != null && owner.mDraweeView != null) {
            owner.mDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
        }
    }
}
