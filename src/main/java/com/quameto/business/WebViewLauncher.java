/*
 * Starts WebViewNormalActivity with extras that depend on the entry point. title and url are
 * always set. is_local is true only for openLocalWebView, and each other launcher adds its own
 * flag: is_launch_main, show_close or is_form_collect. openWebViewSimple and openWebViewNoMain
 * both end in openWebViewWithMain with launchMain false.
 */
package com.quameto.business;

import android.content.Context;
import android.content.Intent;

import com.quameto.ui.activitys.WebViewNormalActivity;

public class WebViewLauncher {

    /**
     * This is the only launcher that sets is_form_collect, and it leaves is_launch_main unset.
     */
    public static void openWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewNormalActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("is_local", false);
        intent.putExtra("is_form_collect", true);
        // No intent flags are added, so the activity is started as an ordinary launch from the
        // given context.
        context.startActivity(intent);
    }

    public static void openWebViewWithMain(Context context, String title, String dataurl, boolean launchMain) {
        Intent intent = new Intent(context, WebViewNormalActivity.class);
        intent.putExtra("is_launch_main", launchMain);
        intent.putExtra("title", title);
        intent.putExtra("url", dataurl);
        intent.putExtra("is_local", false);
        context.startActivity(intent);
    }

    public static void openWebViewSimple(Context context, String title, String url) {
        openWebViewNoMain(context, title, url);
    }

    /**
     * Same extras as openWebViewWithMain, plus show_close set to true.
     */
    public static void openWebViewWithClose(Context context, String title, String dataurl, boolean launchMain) {
        Intent intent = new Intent(context, WebViewNormalActivity.class);
        intent.putExtra("is_launch_main", launchMain);
        intent.putExtra("title", title);
        intent.putExtra("url", dataurl);
        intent.putExtra("is_local", false);
        intent.putExtra("show_close", true);
        context.startActivity(intent);
    }

    public static void openWebViewNoMain(Context context, String title, String url) {
        openWebViewWithMain(context, title, url, false);
    }

    /**
     * Marks the url as local and sets no launch-main, close or form-collect extras.
     */
    public static void openLocalWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewNormalActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("is_local", true);
        context.startActivity(intent);
    }
}
