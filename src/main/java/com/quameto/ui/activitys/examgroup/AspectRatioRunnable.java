/*
 * Applies the ratio computed by AspectRatioPostprocessor to that postprocessor's current drawee
 * view once the posted task runs.
 */
package com.quameto.ui.activitys.examgroup;

class AspectRatioRunnable implements Runnable {
    final float ratio;
    final AspectRatioPostprocessor owner;

    AspectRatioRunnable(AspectRatioPostprocessor aspectRatioPostprocessor, float f) {
        owner = aspectRatioPostprocessor;
        ratio = f;
    }

    @Override
    public void run() {
        owner.imageView.setAspectRatio(ratio);
    }
}
