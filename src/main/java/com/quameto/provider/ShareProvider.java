package com.quameto.provider;

import android.content.Context;

import com.quameto.App;
import com.quameto.b.request.FontSizeController;
import com.quameto.data.repo.impl.FontSizeManager;

/**
 * Font size manager bound to the application context, whatever context is passed in.
 */
public class ShareProvider {
    private static FontSizeController instance;

    public static FontSizeController getInstance(Context context) {
        if (instance == null) {
            instance = new FontSizeManager(App.getInstance());
        }
        return instance;
    }
}
