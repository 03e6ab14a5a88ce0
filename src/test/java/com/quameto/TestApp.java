package com.quameto;

import android.graphics.Bitmap;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The app as the tests run it: Fresco's native code has no library on the JVM (a decoded image
 * would end in an Error that the crash reporter turns into an exit), so Fresco starts without it:
 * images are held in Java memory, transcoded and copied for post-processors in Java. All else is
 * App's own start.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        super.onCreate();
        // Shut down first so that the pipeline built below replaces any pipeline made by
        // super.onCreate.
        Fresco.shutDown();
        // RGB_565 uses 2 bytes a pixel instead of 4, and BUFFER_MEMORY keeps pooled bytes in Java
        // buffers. Null keeps the default Drawee setup, and false leaves native code off.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setBitmapsConfig(Bitmap.Config.RGB_565)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
    }
}
