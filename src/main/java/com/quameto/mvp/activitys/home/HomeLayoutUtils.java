/*
 * Reads a dimension resource as pixels from the application's resources.
 */
package com.quameto.mvp.activitys.home;

import com.quameto.App;

/**
 * 首页模块布局用的尺寸
 */
public class HomeLayoutUtils {

    public static int getDimensionPixel(int dimenId) {
        return App.getInstance().getResources().getDimensionPixelSize(dimenId);
    }
}
