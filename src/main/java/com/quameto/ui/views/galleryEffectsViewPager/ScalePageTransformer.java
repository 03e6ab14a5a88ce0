/*
 * Scales each ViewPager page by its distance from the centre, from 1.2 at the centre down to 0.6
 * one page away.
 */
package com.quameto.ui.views.galleryEffectsViewPager;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.6f;

    public static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View page, float offsetFromTarget) {
        // Clamping keeps pages further out at the minimum. scale is 1 - |offset|, so an offset of
        // 0.5 gives 0.5 * 0.6 + 0.6 = 0.9.
        offsetFromTarget = offsetFromTarget < -1 ? -1 : offsetFromTarget > 1 ? 1 : offsetFromTarget;

        float scale = offsetFromTarget < 0 ? 1 + offsetFromTarget : 1 - offsetFromTarget;
        float finalScale = scale * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;

        page.setScaleX(finalScale);
        page.setScaleY(finalScale);
        // On versions before KitKat, the parent is asked to lay out again after scaling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }

    }

}
