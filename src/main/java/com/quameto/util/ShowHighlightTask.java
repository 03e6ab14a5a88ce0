/*
 * Runnable, posted by GuideOverlayManager.showHighlight, that shows the shared highlight overlay
 * over an Activity, or queues the request if an overlay is already showing. When it shows, it
 * sizes the highlight to the anchor's screen bounds, adds the overlay to the decor view and gives
 * the anchor to the manager for layout tracking.
 */
package com.quameto.util;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.ui.views.hint.HighlightView;

/**
 * 显示HighlightView的任务
 */
class ShowHighlightTask implements Runnable {
    final int imageSide;
    final View anchorView;
    final int hintImage;
    final int posY;
    final int posX;
    final GuideOverlayManager manager;
    final Activity activity;
    
    ShowHighlightTask(GuideOverlayManager manager,
            Activity activity,
            int posX,
            int posY,
            int hintImage,
            int imageSide,
            View anchorView) {
        this.manager = manager;
        this.activity = activity;
        this.posX = posX;
        this.posY = posY;
        this.hintImage = hintImage;
        this.imageSide = imageSide;
        this.anchorView = anchorView;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public void run() {
        // A parent means an overlay is still attached, so this request is copied into
        // pendingQueue, and the next dismiss replays it.
        if (GuideOverlayManager.highlightView != null && GuideOverlayManager.highlightView.getParent() != null) {
            PendingShow pend = new PendingShow();
            pend.activity = activity;
            pend.posX = posX;
            pend.posY = posY;
            pend.hintImage = hintImage;
            pend.imageSide = imageSide;
            pend.anchorView = anchorView;
            GuideOverlayManager.pendingQueue.add(pend);
        } else {
            int[] pos = new int[2];
            anchorView.getLocationOnScreen(pos);
            // Uses the anchor's screen coordinates; for example, an anchor at (40, 300) sized 200
            // by 80 gives the rect 40,300 to 240,380.
            RectF rect = new RectF(pos[0],
                    pos[1],
                    pos[0] + anchorView.getWidth(),
                    pos[1] + anchorView.getHeight());
            
            if (GuideOverlayManager.highlightView == null) {
                // The view is created here, with the Activity, only if the manager has not built
                // it yet.
                GuideOverlayManager.highlightView = new HighlightView(activity, null);
            }
            GuideOverlayManager.highlightView.setImageside(imageSide);
            GuideOverlayManager.highlightView.setRect(rect);
            GuideOverlayManager.highlightView.setHintImage(hintImage);
            GuideOverlayManager.highlightView.setOffset(posX, posY);
            
            // Tapping anywhere on the full-size overlay dismisses it.
            GuideOverlayManager.highlightView.setOnClickListener(new DismissOnClickListener(this));
            
            ((ViewGroup) activity.getWindow().getDecorView()).addView(GuideOverlayManager.highlightView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // This is needed because dismiss leaves the reused view GONE.
            GuideOverlayManager.highlightView.setVisibility(View.VISIBLE);
            // Keeps the highlight aligned when the anchor moves in later layouts.
            manager.attachLayoutListener(anchorView);
        }
    }
}
