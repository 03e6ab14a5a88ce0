package com.quameto.util;

/**
 * 静态资源Url地址拼装
 */
public class AssetPathHelper {

    public static String toAssetUrl(String url) {
        String path = "file:///android_asset/";
        return path.concat(url);
    }
}
