/*
 * Runs on the looper given to it, the main looper in PhotoLoader. For any message it passes the
 * loader's shared photo list to the callback, if one is set.
 */
package com.quameto.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PhotoLoadHandler extends Handler {

    final PhotoLoader photoLoader;

    PhotoLoadHandler(PhotoLoader photoLoader, Looper looper) {
        super(looper);
        this.photoLoader = photoLoader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (photoLoader.callback != null) {
            photoLoader.callback.onPhotosLoaded(photoLoader.photoItems);
        }
    }
}
