/*
 * Fresco postprocessor that leaves the image unchanged and instead encodes it with
 * AppUtils.bitmapToBase64, passing the text to AvatarLoader.uploadImage under the name "img".
 */
package com.quameto.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Uploads the processed bitmap as a Base64 image.
 */
class UploadProcessor extends BasePostprocessor {

    private Context context;

    public UploadProcessor(Context context) {
        super();
        // Only the application context is kept, not the context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getName() {
        return "ProcessorUpdload";
    }

    @Override
    public void process(Bitmap bitmap) {

        String base64 = AppUtils.bitmapToBase64(bitmap);
        AvatarLoader.uploadImage(context, "img", base64);
    }
}
