/*
 * Keeps the shared highlight rectangle on its anchor. The constructor registers for global layout
 * callbacks, each layout pass copies the anchor's screen bounds into
 * GuideOverlayManager.highlightView, and detach unregisters.
 */
package com.quameto.util;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;

class AnchorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View anchorView;
    final GuideOverlayManager manager;

    public AnchorLayoutListener(GuideOverlayManager manager, View anchorView) {
        this.manager = manager;
        this.anchorView = anchorView;
        // Registering in the constructor means creating an instance starts tracking at once.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    public void detach() {
        anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        int[] pos = new int[2];
        anchorView.getLocationOnScreen(pos);
        RectF rect = new RectF(pos[0], pos[1], pos[0] + anchorView.getWidth(), pos[1]
                + anchorView.getHeight());
        GuideOverlayManager.highlightView.setRect(rect);
    }

}
