/*
 * Decodes image files at reduced resolution and writes bitmaps out as JPEG. loadSampledBitmap
 * opens the file twice. The first stream is read only for the image size, which
 * computeSampleOptions turns into decode options, and the second stream is decoded with those
 * options. Any failure is logged and gives null. saveBitmap compresses a bitmap into a file and
 * reports whether that worked.
 */
package com.android.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

    public static Bitmap loadSampledBitmap(File filePath, int width, int height){
        BufferedInputStream bs = null;
        FileInputStream fs = null;
        FileInputStream fs1 = null;
        Bitmap bitmap = null;
        try{
            fs = new FileInputStream(filePath);
            bs = new BufferedInputStream(fs);
            BitmapFactory.Options options = computeSampleOptions(bs, width, height);
            // A fresh stream is needed because the size-only pass has already consumed the first
            // one.
            fs1 = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(fs1, null, options);
        }catch (Throwable e){
            Log.e("BitmapHelper", "readBitmapAutoSize failed:", e);
        }finally{
            try{
                if(bs != null)
                    bs.close();
                if(fs != null)
                    fs.close();
                if(fs1 != null)
                    fs1.close();
            }catch(Exception ex){
                Log.e("readBitmapAutoSize close bs,fs failed", ex.getMessage());
            }
        }
        return bitmap;
    }

    private static BitmapFactory.Options computeSampleOptions(InputStream bs, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeStream only fills outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bs, null, options);
        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;
        options.inDither = false;
        // RGB_565 uses two bytes per pixel and has no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 1;
        // Zero sizes, whether from an unreadable image or a zero target, leave the sample size at
        // 1 and avoid dividing by zero.
        if(actualWidth != 0 &&actualHeight != 0 && width!=0 && height != 0){
            int widthRatio = actualWidth / width;
            int heightRatio = actualHeight / height;
            // The larger integer ratio wins. Example: 3000x2000 against 640x640 gives 4 and 3, so
            // 4. Example: 1000x700 gives 1 and 1.
            options.inSampleSize = widthRatio < heightRatio ? heightRatio : widthRatio;
        }
        options.inJustDecodeBounds = false;
        // Sets the target density to the device's screen density, with scaling turned on.
        options.inTargetDensity = android.content.res.Resources.getSystem().getDisplayMetrics().densityDpi;
        options.inScaled = true;
        return options;
    }
    
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        OutputStream stream = null;
        boolean ret;
        try {
            stream = new FileOutputStream(file);
            // JPEG quality runs from 0 to 100. A false result from compress is passed on to the
            // caller.
            ret = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (FileNotFoundException e) {
            // A file that cannot be opened for writing yields false.
            Log.e("storeImage failed", e.getMessage());
            ret = false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.e("storeImage close stream failed", e.getMessage());
                }
            }
        }
        return ret;
    }
}
