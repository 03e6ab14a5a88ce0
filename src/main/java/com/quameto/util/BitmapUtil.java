/*
 * Static image helpers for sampling decodes, thumbnails, JPEG/PNG saving and exercise-category
 * icons. compressImage chains a bounds-only decode, calculateInSampleSize, a sampled decode and
 * saveBitmapToFile.
 */
package com.quameto.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.quameto.kmer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    private static int cachedWidth = 0;

    private static int cachedHeight = 0;

    /**
     * Expects outWidth and outHeight from a bounds-only decode, and divides along whichever side
     * limits the fit. Example: a 4000x3000 source with a 1200x900 request has equal ratios, so it
     * uses height: 3000/900 = 3. Integer division gives 0 when the request exceeds the source.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        float srcRatio = (float) options.outWidth / options.outHeight;

        float disRatio = (float) reqWidth / reqHeight;

        int imageBoundarySize = (srcRatio > disRatio) ? options.outWidth / reqWidth : options.outHeight / reqHeight;

        return imageBoundarySize;
    }

    /**
     * Maps a Chinese exercise-category name to its drawable; unknown names return 0, which is not
     * a valid resource id.
     */
    public static int getExerciseIcon(String name) {
        switch (name) {
            case "交通处罚":
                return R.drawable.ic_vip_exercise_jiaotongchufa;

            case "驾驶规范":
                return R.drawable.ic_vip_exercise_jiashiguifan;

            case "交通标线":
                return R.drawable.ic_vip_exercise_jiaotongbiaoxian;

            case "交通信号灯":
                return R.drawable.ic_vip_exercise_jiaotongxinhaodeng;

            case "交警手势":
                return R.drawable.ic_vip_exercise_jiaojingshoushi;

            case "行车路况":
                return R.drawable.ic_vip_exercise_xingchelukuang;

            case "交通标志":
                return R.drawable.ic_vip_exercise_jiaotongbiaozhi;

            case "特殊环境":
                return R.drawable.ic_vip_exercise_teshuhuanjing;

            case "摩托车驾驶":
                return R.drawable.ic_vip_exercise_motuochejiashi;

            case "机动车驾驶":
                return R.drawable.ic_vip_exercise_jidongchexingshi;

            case "汽车功能使用":
                return R.drawable.ic_vip_exercise_qichegongnengshiyong;
                
            case "驾驶证与行驶证":
                return R.drawable.ic_vip_exercise_jiashizheng;
                
            default:
                return 0;
        }
    }

    /**
     * Picks the smaller of the two ratios so the sampled bitmap still covers the target in both
     * dimensions. For example, 4000x3000 to 200x200 gives scaleX 20 and scaleY 15, so 15 is used;
     * the decoder may round it down to a power of two. extractThumbnail then center-crops to the
     * exact size and recycles the intermediate bitmap.
     */
    @SuppressLint("NewApi")
    public static Bitmap decodeThumbnail(String pathName, int width, int height) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inJustDecodeBounds = false;
        int scaleX = options.outWidth / width;
        int scaleY = options.outHeight / height;

        int scaleSize = scaleX >= scaleY ? scaleY : scaleX;
        // A target larger than the source makes the ratio 0, which is clamped to 1 (no
        // subsampling).
        options.inSampleSize = scaleSize > 0 ? scaleSize : 1;
        Bitmap bm = BitmapFactory.decodeFile(pathName, options);

        return ThumbnailUtils.extractThumbnail(bm, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 将bitmap缓存到指定路径下
     *
     * @param bitmap
     * @param pathName
     * @return 返回是否缓存成功
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String pathName) {
        // A null bitmap is rejected before any file is created.
        if (bitmap == null) {
            return false;
        }
        boolean success = false;
        FileOutputStream fos = null;
        File file = new File(pathName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null stream here means creating or opening the file failed, and the exception was
        // already printed.
        if (fos == null) {
            return false;
        }

        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        // Only a lowercase ".png" suffix selects PNG, where the quality of 90 has no effect; every
        // other path is written as JPEG.
        if (pathName.endsWith(".png")) {
            format = Bitmap.CompressFormat.PNG;
        }
        bitmap.compress(format, 90, fos);

        // Success is reported only when flush and close both complete.
        try {
            fos.flush();
            fos.close();
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 压缩图片并输出到指定文件
     *
     * @return 压缩是否成功
     */
    public static boolean compressImage(String pathName, String imagePath) {
        // 最大宽高为1200px
        final int maxBoudary = 1200;

        // Caps the longer side at 1200 px, keeps the aspect ratio, writes the result to imagePath
        // and returns false on any failure.
        boolean success = false;
        File fileToBeConverted = new File(pathName);
        // 如果目标文件不存在，则直接返回fail
        if (!fileToBeConverted.exists()) {
            return success;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(pathName, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // Height is checked first. Example: 1000x2000 becomes a 600x1200 target; 3000x900 fails
        // the height test and becomes 1200x360 through the width branch.
        if (outHeight > maxBoudary) {
            int mHeight = maxBoudary;
            int mWidth = (int) (maxBoudary * ((float) options.outWidth / (float) options.outHeight));
            outHeight = mHeight;
            outWidth = mWidth;
        } else if (outWidth > maxBoudary) {
            int mHeight = (int) (maxBoudary / ((float) options.outWidth / (float) options.outHeight));
            int mWidth = maxBoudary;
            outHeight = mHeight;
            outWidth = mWidth;
        }

        // The target keeps the source ratio, so both sides give the same factor. For 3000x900 to
        // 1200x360 that is 3000/1200 = 2; images already within 1200 get 1.
        options.inSampleSize = calculateInSampleSize(options, outWidth, outHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;

        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(pathName, options);
        } catch (OutOfMemoryError e) {
            System.gc();
            return success;
        }
        // The format follows imagePath's extension; the decoded bitmap is recycled afterwards
        // because nothing else holds it.
        success = saveBitmapToFile(bitmap, imagePath);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return success;
    }

}
