/*
 * Loads JPEG and PNG images from external MediaStore, newest modified first, and pairs each with
 * its thumbnail path. run does the queries on whatever thread executes it, then the main-looper
 * handler hands the list to the callback. run appends to photoItems without clearing it.
 * PhotoLoadHandler reads the same list, so it should not be changed while delivery is pending.
 */
package com.quameto.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.quameto.bean.PhotoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PhotoLoader implements Runnable {

    /**
     * Filled by run and read by PhotoLoadHandler when the result is delivered.
     */
    ArrayList<PhotoItem> photoItems;

    /**
     * 照片读取成功后的回调
     */
    PhotoLoadCallback callback;

    /**
     * 在主线程通知照片读取结果
     */
    private Handler handler = new PhotoLoadHandler(this, Looper.getMainLooper());

    /**
     * 用于访问数据库
     */
    private Context context;

    public PhotoLoader(Context context, PhotoLoadCallback callback) {
        this.context = context;
        this.callback = callback;
        this.photoItems = new ArrayList<>();
    }

    /**
     * Maps image id to thumbnail file path. It returns null if the query gives no cursor or
     * throws; for duplicate ids the last row wins.
     */
    private HashMap<String, String> queryThumbnails(ContentResolver contentResolver) {
        Cursor cursor = null;
        HashMap<String, String> thumbs = null;
        try {
            String[] projections = { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
            cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projections, null, null, null);
            if (cursor == null) {
                return thumbs;
            }
            thumbs = new HashMap<>();
            while (cursor.moveToNext()) {
                String imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                thumbs.put(imageId, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return thumbs;
    }

    /**
     * Returns image id to path and size, in the cursor's order, which the LinkedHashMap preserves.
     * Thumbnails.DATA and Media.DATA share the "_data" column name, so the path column is the
     * image file. Returns null on failure.
     */
    private LinkedHashMap<String, ImageInfo> queryImages(ContentResolver contentResolver) {
        Cursor cursor = null;
        LinkedHashMap<String, ImageInfo> imageInfos = null;
        try {
            String[] projections = { MediaStore.Images.Media._ID, MediaStore.Images.Thumbnails.DATA, "_size" };
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projections, MediaStore.Images.Media.MIME_TYPE
                    + " = ? or " + MediaStore.Images.Media.MIME_TYPE + " = ?", new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED
                    + " desc");
            if (cursor == null) {
                return imageInfos;
            }
            imageInfos = new LinkedHashMap<>();
            while (cursor.moveToNext()) {
                String imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                Long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                ImageInfo imageInfo = new ImageInfo(this);
                imageInfo.path = path;
                imageInfo.size = size;
                imageInfos.put(imageId, imageInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return imageInfos;
    }

    @Override
    public void run() {
        ContentResolver resolver = context.getContentResolver();
        HashMap<String, String> thumbs = queryThumbnails(resolver);
        LinkedHashMap<String, ImageInfo> imageInfos = queryImages(resolver);

        // A failed image query sends no message, so the callback is never called.
        if (imageInfos != null) {
            for (Map.Entry<String, ImageInfo> entry : imageInfos.entrySet()) {
                // 过滤掉文件尺寸小于10字节的图片
                if (entry.getValue().size < 10) {
                    continue;
                }

                PhotoItem item = new PhotoItem();
                if (thumbs != null) {
                    // An image with no thumbnail row passes null here.
                    item.wrapThumbPathByFile(thumbs.get(entry.getKey()));
                }
                item.wrapPathByFile(entry.getValue().path);
                photoItems.add(item);
            }

            // Sent even when every image was filtered, so the callback can receive an empty list.
            handler.sendEmptyMessage(0);
        }
    }
}
