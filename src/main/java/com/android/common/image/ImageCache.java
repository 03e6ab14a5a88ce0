/*
 * Holds process-wide image size limits as static fields. setMaxImageSize derives all three byte
 * budgets from one figure in megabytes.
 */
package com.android.common.image;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageCache
{
    public static int maxBytes;
    public static int targetBytes;
    public static int reserveBytes;
    private static AtomicInteger counter = new AtomicInteger(0);
    private static final HashMap<Object, Object> cache =
            new HashMap<Object, Object>();
    private static final LinkedBlockingQueue<Object> pendingQueue =
            new LinkedBlockingQueue<Object>(128);
    
    public static void setMaxImageSize(int sizeMb)
    {
        Log.v("DrawableFactory", "max image size:" + sizeMb + "M");
        // Example: 30 gives maxBytes 31457280, targetBytes 20971520 (two thirds) and reserveBytes
        // 3145728 (a tenth). The arithmetic is int, so 2048 or more overflows.
        maxBytes = sizeMb * 1024 * 1024;
        targetBytes = maxBytes * 2 / 3;
        reserveBytes = maxBytes / 10;
    }
}
