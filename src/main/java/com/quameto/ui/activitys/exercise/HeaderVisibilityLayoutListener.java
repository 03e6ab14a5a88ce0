/*
 * Delays applying a header visibility to a ModelView until the view has been measured. Each global
 * layout pass checks the height, and the first pass with a positive height applies showHeader and
 * unregisters the listener.
 */
package com.quameto.ui.activitys.exercise;

import android.view.ViewTreeObserver;

class HeaderVisibilityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ModelView view;
    final boolean showHeader;

    HeaderVisibilityLayoutListener(ModelView view, boolean showHeader) {
        this.view = view;
        this.showHeader = showHeader;
    }

    @Override
    public void onGlobalLayout() {
        if (view.getMeasuredHeight() > 0) {
            view.setShowHeaderInternal(showHeader);
            // Removing itself means the state is applied only once; passes with zero height leave
            // the listener registered.
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
