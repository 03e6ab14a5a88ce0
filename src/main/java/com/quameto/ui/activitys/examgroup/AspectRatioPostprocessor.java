/*
 * Fresco postprocessor that reads each decoded bitmap's width-to-height ratio and posts it to the
 * bound drawee view, so the view takes the image's proportions.
 */
package com.quameto.ui.activitys.examgroup;

import android.graphics.Bitmap;

import com.facebook.drawee.view.SimpleDraweeView;

class AspectRatioPostprocessor extends com.facebook.imagepipeline.request.BasePostprocessor {
    SimpleDraweeView imageView;
    final TopicDetailActivity activity;

    AspectRatioPostprocessor(TopicDetailActivity topicDetailActivity) {
        activity = topicDetailActivity;
    }

    @Override
    public String getName() {
        return "Postprocessor";
    }

    @Override
    public void process(Bitmap bitmap) {
        this.imageView.post(new AspectRatioRunnable(this, ((float) bitmap.getWidth()) / ((float) bitmap.getHeight())));
    }

    public void setImageView(SimpleDraweeView simpleDraweeView) {
        this.imageView = simpleDraweeView;
    }
}
