package com.quameto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quameto.kmer.R;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;

/**
 * Shares a title, text and link through the system share sheet, or straight to WeChat, QQ or
 * Qzone when that app is installed. The picture argument (a drawable id or an address) is not
 * attached to the shared text. shareService is the social SDK's service that screens hand their
 * sign-in results to.
 */
public class ShareUtils {

    public static final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    private static final String WEIXIN = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String QZONE = "com.qzone";

    /**
     * Always shares plain text. A null app, or an app that is not installed, opens the system
     * chooser titled with the title.
     */
    private static void send(Context context, String app, String title, String content, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // An empty or null url leaves the content alone; otherwise the link follows after one
        // space.
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? content : content + " " + url);
        // Setting the package sends the intent straight to that app. This is done only when the
        // app is installed, so startActivity still finds a target.
        if (app != null && AppUtils.isAppInstalled(context, app)) {
            intent.setPackage(app);
        } else {
            intent = Intent.createChooser(intent, title);
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. When a
        // chooser is used, the flag goes on the chooser intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void shareToWeixinDefault(Context context, String content, String url, String title, int image) {
        send(context, WEIXIN, title, content, url);
    }

    /**
     * To WeChat moments, which show the text alone.
     */
    public static void shareToWeixinCircleDefault(Context context, String content, String url, String title, int image) {
        // The content doubles as the subject.
        send(context, WEIXIN, content, content, url);
    }

    public static void shareToQQDefault(Context context, String content, String url, String title, int image) {
        send(context, QQ, title, content, url);
    }

    public static void shareToQzoneDefault(Context context, String content, String url, String title, int image) {
        send(context, QZONE, title, content, url);
    }

    public static void showShareMenu(Activity activity, String title, Object image, String content, String url) {
        send(activity, null, title, content, url);
    }

    public static void shareForumPost(Activity activity, String image, String content, String url) {
        // The content is both the subject and the chooser title.
        send(activity, null, content, content, url);
    }

    /**
     * Shares what the screen shows: its text and link.
     */
    public static void captureAndShare(Activity activity, boolean withQq, boolean withSms, String content, String url,
                                       String title, boolean fromWeb) {
        send(activity, null, title, content, url);
    }

    public static void shareApp(Context context) {
        send(context, null, context.getString(R.string.share_app_title), context.getString(R.string.share_app_content),
                "http://api.app.example/d/appshow/239/");
    }
}
