/*
 * Static helpers over Android media APIs. crop launches the system crop activity for a square crop
 * and names an output file in the public DCIM directory. insertImage adds a JPEG row to the
 * external images table of MediaStore.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 选照片用到的媒体操作: 裁剪头像, 把拍好的照片登记到媒体库.
 */
class MediaUtil {

    /**
     * 拍照存放的目录
     */
    static final String imageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();

    /**
     * 打开系统裁剪页把 uri 指向的图片裁成正方形, 裁好后以 requestCode 返回(图在 "data" 里);
     * 返回值为裁剪结果另存的文件 uri
     */
    static Uri crop(Activity activity, Uri uri, int requestCode) {
        // The name is timestamped per call, for example crop_ followed by the current milliseconds
        // and .jpg, inside imageDir.
        Uri output = Uri.fromFile(new File(imageDir, "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // return-data asks for the cropped bitmap in the result extras in addition to the
        // EXTRA_OUTPUT file.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
        return output;
    }

    static Uri insertImage(ContentResolver cr, String title, long dateTaken, String name, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // DATA holds the file path; insert returns the new row's content URI, or null when the
        // provider rejects the row.
        values.put(MediaStore.Images.Media.DATA, path);
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
