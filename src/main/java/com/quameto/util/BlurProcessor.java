/*
 * Fresco postprocessor that blurs each decoded bitmap in place by passing it, with the value 25,
 * to AppUtils.blurBitmap.
 */
package com.quameto.util;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

class BlurProcessor extends BasePostprocessor {

    @Override
    public String getName() {
        return "ProcessorFlur";
    }

    @Override
    public void process(Bitmap bitmap) {

        AppUtils.blurBitmap(bitmap, 25);
    }
}
