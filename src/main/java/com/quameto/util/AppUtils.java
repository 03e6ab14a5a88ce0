/*
 * Static helpers shared across the app. Server addresses all pass through baseUrl and url, which
 * join the base, a service folder and a path; signedUrl also appends every parameter and a sign
 * value from SignUtil. Other helpers build request parameter maps, grade exam scores into levels
 * that pick medal images, and compare stored times with today. The rest schedule the daily
 * check-in alarm, show network and keyboard prompts, and handle storage paths and bitmaps. The
 * class keeps no state of its own; the values its methods share live in preferences and UserPrefs.
 */
package com.quameto.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quameto.App;
import com.quameto.b.account.AccountManager;
import com.quameto.business.StatisticsHelper;
import com.quameto.bean.AdDownToolList;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.Action;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.VideoActionParam;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.network.RequestManager;
import com.quameto.ui.activitys.examsprint.ExamFailMessageActivity;
import com.quameto.ui.activitys.supercoach.CoachListActivity;
import com.quameto.ui.views.dialog.CommonDialog;
import com.dortefen.android.lib.network.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import cn.com.talrevex.credits.CreditActivity;

/**
 * App-wide helpers. Every server address is built from one base address: the "server_base_url"
 * preference when set, else the R.string.server_base_url resource; each service of the server
 * is a path below it (api/, forum/, user/, op/, partner/, pay/, ad/).
 */
public class AppUtils {

    /**
     * Read on every call, so a changed preference takes effect for the next address built, without
     * a restart.
     */
    private static String baseUrl(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("server_base_url", context.getString(R.string.server_base_url));
    }

    /**
     * Plain concatenation: no slash is inserted between base, service and path, so the service
     * folders carry their own trailing slash.
     */
    private static String url(Context context, String service, String path) {
        return baseUrl(context) + service + path;
    }

    private static String signedUrl(String service, String path, Map<String, String> params) {
        // Always uses the application instance for the base, unlike the builders that take a
        // Context.
        Uri.Builder builder = Uri.parse(url(App.getInstance(), service, path)).buildUpon();
        // Parameters go into the query in the map's iteration order; the signature is computed
        // over the same map, not over the built address.
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        Map<String, String> sign = SignUtil.signParams(params);
        // When SignUtil returns null, the address is still returned, only without a sign
        // parameter.
        if (sign != null) {
            builder.appendQueryParameter("sign", sign.get("sign"));
        }
        return builder.toString();
    }

    public static String getFullUrl(String path) {
        // The path sits directly below the base, with no service folder.
        return baseUrl(App.getInstance()) + path;
    }

    public static String buildApiUrl(String path, Context context) {
        return url(context, "api/", path);
    }

    public static String buildForumApiUrl(String path, Context context) {
        return url(context, "forum/", path);
    }

    public static String buildUserApiUrl(String path) {
        return url(App.getInstance(), "user/", path);
    }

    public static String buildOpUrl(String path, Context context) {
        return url(context, "op/", path);
    }

    public static String buildPartnerUrl(String path, Context context) {
        return url(context, "partner/", path);
    }

    public static String buildPayUrl(String path, Context context) {
        return url(context, "pay/", path);
    }

    public static String buildHomeUrl(Context context) {
        return url(context, "ad/", "home");
    }

    /**
     * An ad-service address; with withVersion the app's version code is added as "ver".
     */
    public static String buildVersionedUrl(String path, Context context, boolean withVersion) {
        String url = url(context, "ad/", path);
        // The path must not already carry a query, since ver is attached with a question mark.
        return withVersion ? url + "?ver=" + AppInfo.getVersionCode(context) : url;
    }

    /**
     * The two share pages (as AppConfig.shareUrls on the configured server): [0] the list of
     * results, [1] a single result; callers append the query.
     */
    public static String[] getServerHosts(Context context) {
        return new String[]{url(context, "api/", "share/examresultlist/"), url(context, "api/", "share/exam/")};
    }

    /**
     * An address on the op service with the parameters as its query, unsigned.
     */
    public static String buildUrl(String path, Map<String, String> params) {
        return RequestManager.appendParams(url(App.getInstance(), "op/", path), params);
    }

    public static String buildSignedRequest(String path, Map<String, String> params) {
        return signedUrl("op/", path, params);
    }

    public static String buildSignedApiRequest(String path, Map<String, String> params) {
        return signedUrl("api/", path, params);
    }

    public static String buildSignedForumRequest(String path, Map<String, String> params) {
        return signedUrl("forum/", path, params);
    }

    public static String buildSignedServiceRequest(String path, Map<String, String> params) {
        return signedUrl("service/", path, params);
    }

    /**
     * An address on the user service with the parameters as its query; its callers sign them.
     */
    public static String buildUserRequest(String path, Map<String, String> params) {
        return RequestManager.appendParams(url(App.getInstance(), "user/", path), params);
    }

    /**
     * The signature of a posted text, to be sent beside it.
     */
    public static Map<String, String> getContentParams(String content) {
        // The content is put in only to be signed. The map is then cleared, so the result holds
        // just the SignUtil entries, or nothing when signing returns null.
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        Map<String, String> sign = SignUtil.signParams(params);
        params.clear();
        if (sign != null) {
            params.putAll(sign);
        }
        return params;
    }

    public static Map<String, String> getCommonParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        // City and car type come from UserPrefs and the version from the installed package;
        // productid is a fixed value.
        params.put("cityid", UserPrefs.getCityId(context));
        params.put("productid", "21");
        params.put("packagename", context.getPackageName());
        params.put("version", String.valueOf(AppInfo.getVersionCode(context)));
        params.put("cartype", String.valueOf(UserPrefs.getCarType(context)));
        return params;
    }

    public static Map<String, String> buildStatParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        // Holds the version code and the current time in milliseconds, both as strings.
        params.put("version", String.valueOf(AppInfo.getVersionCode(App.getInstance())));
        params.put("time", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /**
     * Calls each report address once (ad impressions and clicks); the answers are not read.
     */
    public static void prefetchUrls(Context context, String[] urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // Null listeners mean both the answer and any error are dropped; the requests go
            // through the shared RequestManager queue.
            RequestManager.getInstance(context).addRequest(new StringRequest(Request.Method.GET, url, null, null));
        }
    }

    public static void sendLog(Context context, String event, String label) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("label", label);
        // The cast holds because the map is created as a HashMap above.
        StatisticsHelper.onEventWithMap(context, event, (HashMap<String, String>) map);
    }

    /**
     * Qualification-certificate users: car types above 3.
     */
    public static boolean isAdvancedUser(Context context) {
        return UserPrefs.getCarType(context) > 3;
    }

    /**
     * Licence learners (not qualification-certificate users) may claim the partner school's
     * student bonus.
     */
    public static boolean isEligibleForBonus(Context context) {
        return !isAdvancedUser(context);
    }

    public static boolean isVipUser(Context context) {
        // Any login level other than 0 counts, whatever its value.
        return AccountManager.getInstance(context).getLoginLevel() != 0;
    }

    public static Uri buildResourceUri(Context context, int resId) {
        return Uri.parse("res://" + context.getPackageName() + "/" + resId);
    }

    public static Uri getRandomAvatarUri(Context context) {
        // A new Random on each call picks an index uniformly over iconIds.
        return buildResourceUri(context, ResourceIds.iconIds[new Random().nextInt(ResourceIds.iconIds.length)]);
    }

    /**
     * Rounds up to the next half star, e.g. 4.3 to 4.5.
     */
    public static float ceilFloat(float value) {
        // Doubling, taking the ceiling and halving rounds up to a multiple of 0.5: 4.6 gives 9.2,
        // then 10, then 5.0, while exact halves such as 4.0 stay unchanged.
        return (float) Math.ceil(value * 2) / 2;
    }

    /**
     * The level of a score as TextHelper.getResultTitle grades it, by the pass score of the user's
     * car type.
     */
    private static int scoreLevel(int score) {
        // The fixed thresholds are tested before the pass score. With a pass score of 90, 100
        // gives 5, 95 to 99 give 4, 92 to 94 give 3, 91 gives 2, 90 gives 1, and anything below 90
        // gives 0.
        int pass = AppConfig.getPassScore(UserPrefs.getCarType(App.getInstance()));
        if (score == 100) {
            return 5;
        } else if (score > 94) {
            return 4;
        } else if (score > 91) {
            return 3;
        } else if (score > pass) {
            return 2;
        } else if (score == pass) {
            return 1;
        }
        return 0;
    }

    public static String getScoreLevelTag(int score) {
        return String.valueOf(scoreLevel(score));
    }

    public static String getScoreSalutation(int score) {
        return TextHelper.getResultTitle(App.getInstance(), score, UserPrefs.getCarType(App.getInstance()));
    }

    public static int getScoreBackground(int score) {
        int[] medals = {R.drawable.exam_medal_0, R.drawable.exam_medal_1, R.drawable.exam_medal_2,
                R.drawable.exam_medal_3, R.drawable.exam_medal_4, R.drawable.exam_medal_5};
        // scoreLevel returns 0 to 5, matching the six medals, so the index is always in range.
        return medals[scoreLevel(score)];
    }

    /**
     * Full-width letters, digits and signs become their half-width forms, so line breaking
     * treats them like other text.
     */
    public static String toHalfWidth(String text) {
        return ExamFailMessageActivity.ToSBC(text);
    }

    public static String removeWhitespace(String text) {
        // The \s pattern removes spaces, tabs and line breaks anywhere in the text, not only at
        // the ends.
        return text.replaceAll("\\s", "");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"; null when the text doesn't parse.
     */
    public static Date parseDateTime(String text) {
        try {
            // A new formatter is made on each call, using the default locale and time zone; parse
            // reads from the start and ignores any text after the seconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean isToday(long time) {
        // Compares year and day of year in the default time zone; a time of 0 falls in 1970, so it
        // is never today.
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether today's coin check-in is already recorded.
     */
    public static boolean isSameDayAsStored() {
        return isToday(UserPrefs.getCoinAlarmCheckIn());
    }

    /**
     * Whether the day-scoped settings were last reset on an earlier day (UserPrefs.reset).
     */
    public static boolean needReset() {
        return !isToday(UserPrefs.getUserPrefs(App.getInstance()).getLong("reset_time", 0));
    }

    /**
     * Whether the open time stored for this user (under the coin count key) is not today's.
     */
    public static boolean isFirstOpenToday() {
        return !isToday(UserPrefs.getCoinCount());
    }

    private static PendingIntent alarmIntent(Context context, int requestCode) {
        // Action, target class and request code identify the PendingIntent, so cancelAlarm with
        // the same code matches what scheduleAlarm registered.
        Intent intent = new Intent(CreditActivity.AlarmReciver.ALARMRECIVER);
        intent.setClass(context, CreditActivity.AlarmReciver.class);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The daily check-in reminder, first at the given time.
     */
    public static void scheduleAlarm(Context context, long time, int requestCode) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the wall-clock time; registering again with the same
        // request code replaces the earlier repeating alarm.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, alarmIntent(context, requestCode));
    }

    public static void cancelAlarm(Context context, int requestCode) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(alarmIntent(context, requestCode));
    }

    /**
     * Runs the task at once on Wi-Fi; on another network after the user confirms the message;
     * without a network it only says so.
     */
    public static void checkNetworkAndRun(Context context, String message, Runnable task) {
        // Without a network, only an OK dialog appears and the task is dropped; on a non-Wi-Fi
        // network the task runs only from the confirm button.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            CommonDialog dialog = new CommonDialog(context, true);
            dialog.setTitle(R.string.alart_title);
            dialog.setSubtitle("您当前网络不可用，请连接网络后再试！");
            dialog.setConfirmText(android.R.string.ok);
            dialog.show();
        } else if (!NetworkUtils.isWifi(context)) {
            CommonDialog dialog = new CommonDialog(context, true);
            dialog.setTitle(R.string.alart_title);
            dialog.setSubtitle(message);
            dialog.setConfirmText("继续");
            dialog.setCancelText(android.R.string.cancel);
            dialog.setConfirmListener(new RunnableClickListener(task));
            dialog.show();
        } else {
            task.run();
        }
    }

    /**
     * show 0 hides the soft keyboard, any other value shows it for the view.
     */
    public static void toggleSoftInput(View view, int show) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so the view must be attached to a window.
        if (show == 0) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            // Focus comes first because showSoftInput acts for the view that currently has focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void markInvalidField(View view, int counts) {
        view.requestFocus();
        // Focus moves before the shake so that further typing lands in the marked field.
        view.startAnimation(ShakeAnimator.createShakeAnimation(counts));
    }

    public static void setAnimationPlaying(View view, boolean playing) {
        Drawable drawable = view.getBackground();
        // Backgrounds that are not frame animations are left untouched.
        if (drawable instanceof android.graphics.drawable.AnimationDrawable) {
            if (playing) {
                ((android.graphics.drawable.AnimationDrawable) drawable).start();
            } else {
                ((android.graphics.drawable.AnimationDrawable) drawable).stop();
            }
        }
    }

    public static boolean hasActivityForIntent(Context context, Intent intent) {
        // Flags 0 lists every matching activity, not only those in the default category.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // The lookup throws for unknown packages, and that becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openAppStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets a non-activity context start the page; when no app can handle the link,
        // the call does nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (hasActivityForIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    public static void openCoachList(Context context) {
        context.startActivity(new Intent(context, CoachListActivity.class));
    }

    public static void openCreditCenter(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", AccountManager.getInstance(context).getUserId());
        Intent intent = new Intent(context, CreditActivity.class);
        // The credit page gets a signed op address that carries the user id as its only parameter.
        intent.putExtra("coin_url", buildSignedRequest("coin/gotodb", map));
        context.startActivity(intent);
    }

    /**
     * Opens the video's action with the download progress and local path known for the item.
     */
    public static void prepareVideoAction(Context context, HomeVideoItem item, int kemuType) {
        Action action = item.getAction();
        // extparam must be a VideoActionParam, or the cast throws; the item's download state is
        // copied into it before routing.
        VideoActionParam param = (VideoActionParam) action.extparam;
        param.setCurrent(item.getCurrent());
        param.setTotal(item.getTotal());
        param.setSize(item.getSize());
        param.setPath(item.getPath());
        param.setVideoname(item.getFilename());
        action.setUrl(item.getUrl(context));
        ActionRouter.openAction(context, action);
    }

    /**
     * True when no tool of the list carries a "new" flag.
     */
    public static boolean hasNoNewTips(AdDownToolList data) {
        if (data == null || data.getBusybox() == null || data.getBusybox().getData() == null) {
            return true;
        }
        // Only the four groups of the busybox data are searched, and null groups are skipped.
        List<List<AdDownloadItem>> lists = Arrays.asList(data.getBusybox().getData().getFirst(),
                data.getBusybox().getData().getSecond(), data.getBusybox().getData().getThird(),
                data.getBusybox().getData().getFourth());
        for (List<AdDownloadItem> list : lists) {
            if (list != null) {
                for (AdDownloadItem item : list) {
                    // Matches only the exact lowercase text true; the first flagged item ends the
                    // search.
                    if (item.getTips() != null && "true".equals(item.getTips().getNewflag1())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static File storageFile(String dir, String name) {
        // storageDir and dir are joined directly; mkdirs creates any missing parent folders, but
        // the file itself is not created.
        File folder = new File(AppConfig.storageDir + dir);
        folder.mkdirs();
        return new File(folder, name);
    }

    public static String getTempImagePath(String name) {
        // Temporary images go in the temp folder under storageDir.
        return storageFile("temp/", name).getPath();
    }

    /**
     * null when no external storage is mounted.
     */
    public static String getVideoCachePath(String name) {
        // Unlike the temp path, video paths need mounted external storage.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return storageFile("video/", name).getPath();
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        // PNG is lossless, so the quality of 100 has no effect, and the bitmap is not recycled.
        return encodeBitmap(bitmap, 100, Bitmap.CompressFormat.PNG, false);
    }

    public static String encodeBitmap(Bitmap bitmap, int quality, Bitmap.CompressFormat format, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        // Recycling happens only after compress has written the encoded bytes into the stream.
        if (recycle) {
            bitmap.recycle();
        }
        // Base64.DEFAULT breaks the output into lines with newline characters.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Null or already recycled bitmaps are skipped, so a second call does nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Box blur of the given radius, in place.
     */
    public static void blurBitmap(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // There are two buffers: each pass reads pix and writes out, then they swap, so after both
        // passes pix holds the result.
        int[] pix = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Pass 0 averages along rows and pass 1 along columns, giving a square box of side 2 *
        // radius + 1.
        for (int pass = 0; pass < 2; pass++) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = -radius; k <= radius; k++) {
                        // Neighbours beyond the edge are clamped to the edge pixel and counted
                        // again: a radius of 1 at x 0 samples 0, 0 and 1.
                        int xx = pass == 0 ? Math.min(w - 1, Math.max(0, x + k)) : x;
                        int yy = pass == 1 ? Math.min(h - 1, Math.max(0, y + k)) : y;
                        int c = pix[yy * w + xx];
                        // The unsigned shift takes alpha as 0 to 255, without sign extension.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    // Integer division truncates each channel; a radius of 0 gives n of 1 and
                    // leaves the image unchanged.
                    out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            int[] t = pix;
            pix = out;
            out = t;
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
    }

    /**
     * Shows the &lt;img&gt; tags of HTML text whose src is a drawable id.
     */
    public static Html.ImageGetter createImageGetter(Context context) {
        return new HtmlImageGetter(context);
    }

    public static boolean isMiui() {
        // Compares Build.MANUFACTURER with a fixed name, ignoring case.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmui() {
        // The same manufacturer test as isMiui, with a different name.
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
