/*
 * On each frame, moves the flying ImageView to the PointF produced by the path animator and fades
 * it by alpha = 1 − animated fraction. The view is fully transparent when the path ends.
 */
package com.quameto.ui.views.anim;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.PointF;
import android.os.Build;
import android.widget.ImageView;

class BezierUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    final FavoriteAnimLayout owner;
    final ImageView view;
    
    BezierUpdateListener(FavoriteAnimLayout owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF point = (PointF) animation.getAnimatedValue();
        // setX/setY place the view in parent coordinates, the same space as the getX/getY start
        // point FavoriteAnimLayout reads.
        view.setX(point.x);
        view.setY(point.y);
        
        // For example, at fraction 0.25 the view's alpha is 0.75.
        float alpha = 1 - animation.getAnimatedFraction();
        view.setAlpha(alpha);
    }
}
