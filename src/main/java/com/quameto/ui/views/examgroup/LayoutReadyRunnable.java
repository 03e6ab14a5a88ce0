/*
 * Sizes the thumbnail views as equal squares side by side, 5dp apart, across thumbContainer's
 * width; it reads that width, so it must run after the container has been laid out.
 */
package com.quameto.ui.views.examgroup;

import android.widget.FrameLayout;

import com.dortefen.android.lib.commons.DensityUtil;

/**
 * 缩略图区排好后: 三张缩略图等宽正方形横排, 间隔 5dp
 */
class LayoutReadyRunnable implements Runnable {
    final CircleItemContentView view;

    LayoutReadyRunnable(CircleItemContentView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int pad = DensityUtil.dip2px(view.context, 5);
        // Example: width 330px, pad 10px and three thumbs give (330 - 20) / 3 = 103, with left
        // margins 0, 113 and 226.
        int size = (view.thumbContainer.getWidth() - pad * (view.thumbs.length - 1)) / view.thumbs.length;
        for (int i = 0; i < view.thumbs.length; i++) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.thumbs[i].getLayoutParams();
            lp.width = size;
            lp.height = size;
            lp.leftMargin = i * (size + pad);
            view.thumbs[i].setLayoutParams(lp);
        }
    }
}
