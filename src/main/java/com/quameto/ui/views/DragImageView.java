/*
 * An ImageView that stores its bounds from the first layout in the original* fields, for the
 * animation to stay within. Later layouts leave those fields unchanged. setFrame is overridden as
 * public so code outside the view hierarchy can set the frame directly.
 */
package com.quameto.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * FrameAnimTask 动画的图片: 首次布局时记下原始边界, 动画不越过它.
 */
public class DragImageView extends ImageView {

    Activity activity;

    /** 原始边界, 首次布局时记下 */
    int originalLeft, originalTop, originalRight, originalBottom;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A right edge of 0 means nothing has been recorded yet, so a first layout at right 0
        // would be taken again on the next pass.
        if (originalRight == 0) {
            originalLeft = left;
            originalTop = top;
            originalRight = right;
            originalBottom = bottom;
        }
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // Only widens access and delegates unchanged.
        return super.setFrame(l, t, r, b);
    }
}
