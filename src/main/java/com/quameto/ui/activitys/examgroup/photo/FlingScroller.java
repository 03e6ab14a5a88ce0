/*
 * Adds no behavior to OverScroller; the constructor passes only the context to the superclass.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.content.Context;
import android.widget.OverScroller;

/**
 * ZoomImageView 惯性滑动用的 Scroller
 */
class FlingScroller extends OverScroller {

    FlingScroller(ZoomImageView view, Context context) {
        super(context);
    }
}
