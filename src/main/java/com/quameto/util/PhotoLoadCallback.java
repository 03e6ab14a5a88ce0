/*
 * Receives the photo list once PhotoLoader finishes, delivered on the main thread.
 */
package com.quameto.util;

import com.quameto.bean.PhotoItem;

import java.util.ArrayList;

public interface PhotoLoadCallback {
    void onPhotosLoaded(ArrayList<PhotoItem> items);
}
