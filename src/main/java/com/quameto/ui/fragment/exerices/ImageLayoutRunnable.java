/*
 * Applies layout params computed in QuestionImagePostprocessor.process to that postprocessor's
 * image view; it is posted through View.post so the change runs on the view's UI thread.
 */
package com.quameto.ui.fragment.exerices;

import android.widget.LinearLayout;

class ImageLayoutRunnable implements Runnable {
    final LinearLayout.LayoutParams layoutParams;
    final QuestionImagePostprocessor owner;

    ImageLayoutRunnable(QuestionImagePostprocessor questionImagePostprocessor, LinearLayout.LayoutParams layoutParams) {
        this.owner = questionImagePostprocessor;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        this.owner.imageView.setLayoutParams(this.layoutParams);
    }
}
