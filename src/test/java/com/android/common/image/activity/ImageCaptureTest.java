/*
 * Robolectric tests, with native graphics, for CameraActivity and CropActivity. The camera screen
 * starts the capture intent with an output file built from its dir and fileName extras, then
 * relays the camera's answer. The crop screen decodes the picture in the background; it then
 * either saves the picture scaled to outputX by outputY, or closes cancelled when decoding fails.
 * crop() waits for loading to end before any test looks at the screen.
 */
package com.android.common.image.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.android.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Taking a photo with the camera, and cropping a picture to the size asked for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCaptureTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCameraWritesToTheGivenFileAndItsAnswerGoesBack() {
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)
                .putExtra("dir", "/sdcard/pics").putExtra("fileName", "a.jpg")).setup().get();
        IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // dir and fileName are joined into one file Uri, here /sdcard/pics/a.jpg.
        assertEquals(Uri.fromFile(new File("/sdcard/pics/a.jpg")), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Intent shot = new Intent().putExtra("x", 1);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, shot);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Intent does not override equals, so this holds only if the screen hands back the very
        // Intent object it received.
        assertEquals(shot, shadowOf(screen).getResultIntent());
    }

    private CropActivity crop(File source, File output) throws Exception {
        CropActivity screen = Robolectric.buildActivity(CropActivity.class, new Intent(app, CropActivity.class)
                .putExtra("cropImageUrl", source.getPath()).putExtra("outputUrl", output.getPath())
                .putExtra("outputX", 100).putExtra("outputY", 100)).setup().get();
        // Polls for up to 10 s until the progress view hides or the screen finishes, idling the
        // main looper in 10 ms slices so background results can post back.
        for (long end = System.currentTimeMillis() + 10000; screen.progressView.getVisibility() == View.VISIBLE
                && !screen.isFinishing() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        return screen;
    }

    @Test
    public void theCropIsSavedShrunkToTheOutputSize() throws Exception {
        File source = new File(app.getCacheDir(), "photo.png");
        File output = new File(app.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // A 400x200 source, so a 100x100 output differs from it in both width and aspect
            // ratio.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropActivity screen = crop(source, output);
        // Saving sets the result and puts the output path in the outputUrl extra.
        screen.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(output.getAbsolutePath(), shadowOf(screen).getResultIntent().getStringExtra("outputUrl"));
        Bitmap saved = BitmapFactory.decodeFile(output.getPath());
        assertEquals("100x100", saved.getWidth() + "x" + saved.getHeight());
    }

    @Test
    public void anUnreadablePictureClosesTheCropWithoutAnswer() throws Exception {
        File source = new File(app.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // Bytes that no image decoder accepts, so loading fails instead of showing a picture.
            out.write("not a picture".getBytes());
        }
        CropActivity screen = crop(source, new File(app.getCacheDir(), "out.jpg"));
        assertTrue(screen.isFinishing());
        // RESULT_CANCELED is also the default when setResult is never called, so this passes
        // whether the screen cancels explicitly or simply finishes.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
