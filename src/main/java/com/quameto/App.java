/*
 * Process-wide application object: it keeps a static instance and, when the main process starts,
 * initialises the image pipeline, push, cookies, analytics, maps, logging and crash reporting,
 * then starts the advertising-ID task. It also holds small pieces of UI state that activities
 * share, such as the current activity, which BaseActivity sets in onPause. Network listeners are
 * kept in a weak-reference list that notifyNetworkChange walks in turn. getInstance returns null
 * until onCreate has run.
 */
package com.quameto;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Process;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.quameto.dao.database.UserPrefs;
import com.quameto.startup.BuglyInitializer;
import com.quameto.startup.BuglyInitializerHolder;
import com.quameto.util.CookieUtils;
import com.quameto.b.request.NetworkChangeListener;
import com.quameto.provider.ServiceRegistry;
import com.quameto.b.account.AccountManager;
import com.alnolin.utils.Logger;
import com.umeng.analytics.AnalyticsConfig;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.LibConfig;
import com.dortefen.android.lib.commons.MCrashInit;
import com.dortefen.android.lib.commons.SharedPreferencesProvider;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class App extends Application {

    // Registers the package and authority of the shared preferences content provider
    static {
        // Runs when the class is loaded, ahead of attachBaseContext and onCreate.
        SharedPreferencesProvider.init("com.quameto.kmer", "com.quameto.kmer.provider.preference");
    }

    /**
     * Set by initDataAccess; it stays null in processes that skip main-process initialisation.
     */
    private BuglyInitializer dataAccess;
    private static App instance;

    private int activityState;
    private Activity currentActivity;
    private int pageCount;
    /**
     * Weak references, so registering does not keep a listener alive; entries whose listener was
     * collected are skipped when notifying.
     */
    private ArrayList<WeakReference<NetworkChangeListener>> networkListeners = new ArrayList<>();

    private boolean foreground = false;

    private RongIM.LocationProvider.LocationCallback locationCallback;

    public static App getInstance() {
        return instance;
    }

    private void initImagePipeline() {
        // RGB_565 bitmaps use two bytes per pixel instead of four, which halves decoded image
        // memory compared with ARGB_8888.
        ImagePipelineConfig fsc = ImagePipelineConfig.newBuilder(this).setBitmapsConfig(Bitmap.Config.RGB_565).build();
        Fresco.initialize(this, fsc);
    }

    private void initPush() {
        // Push registration and the alias happen only when the user's push preference is on; the
        // alias is the device IMEI.
        if (UserPrefs.isPush(this)) {
            MiPushClient.registerPush(this, "", "");
            MiPushClient.setAlias(this, DensityUtil.getImei(this), null);
        }
    }

    private void setCookies() {
        CookieUtils.setCookie2(this, "", "/", "jxedtapp", "android");
        CookieUtils.setCookie2(this, "", "/", "appId", "");
        CookieUtils.setCookie2(this, ".portal.example", "/", "appId", "");
        CookieUtils.setCookie2(this, "", "/", "appId", "");
        CookieUtils.setCookie2(this, ".portal.example", "/", "channel", DensityUtil.getChannel(this));
        CookieUtils.setCookie2(this, ".portal.example", "/", "", "android");
        CookieUtils.setCookie2(this, ".portal.example", "/", "cityid", UserPrefs.getCityId(this));
        CookieUtils.setCookie2(this, ".portal.example", "/", "", Build.VERSION.RELEASE);
        CookieUtils.setCookie2(this, ".portal.example", "/", "pl_imei", DensityUtil.getImei(this));
        CookieUtils.setCookie2(this, ".portal.example", "/", "cversion", DensityUtil.getVersionName(this));
        CookieUtils.setCookie2(this, ".portal.example", "/", "devices", Build.MODEL);
        // The user ID is read when the cookie is written at start-up, so it reflects the account
        // state at launch.
        CookieUtils.setCookie2(this, ".portal.example", "/", "userid", AccountManager.getInstance(this).getUserId());

        // The entries below repeat the ones above, using the empty domain argument instead of
        // ".portal.example".
        CookieUtils.setCookie2(this, "", "/", "channel", DensityUtil.getChannel(this));
        CookieUtils.setCookie2(this, "", "/", "", "android");
        CookieUtils.setCookie2(this, "", "/", "cityid", UserPrefs.getCityId(this));
        CookieUtils.setCookie2(this, "", "/", "", Build.VERSION.RELEASE);
        CookieUtils.setCookie2(this, "", "/", "pl_imei", DensityUtil.getImei(this));
        CookieUtils.setCookie2(this, "", "/", "cversion", DensityUtil.getVersionName(this));
        CookieUtils.setCookie2(this, "", "/", "devices", Build.MODEL);
        CookieUtils.setCookie2(this, "", "/", "userid", AccountManager.getInstance(this).getUserId());
    }

    private void initDataAccess() {
        dataAccess = BuglyInitializerHolder.getInstance(this);
    }

    /**
     * True only when a running process has both this process's pid and the package name, meaning
     * this is not a secondary process of the app.
     */
    private boolean isMainProcess() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }

    public int getActivityState() {
        return this.activityState;
    }

    public void setPageCount(int pageCount) {

        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    /**
     * Obtained from ServiceRegistry.getInstance on each call rather than from a field.
     */
    public ServiceRegistry getUserManager() {
        return ServiceRegistry.getInstance(this);
    }

    /**
     * BaseActivity.onPause overwrites this, so it refers to the activity that paused most
     * recently.
     */
    public void setCurrentActivity(Activity currentAcitivity) {
        this.currentActivity = currentAcitivity;
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    /**
     * Ignores null and any listener already registered, compared with equals against the live
     * referents.
     */
    public void addNetworkListener(NetworkChangeListener listener) {

        if (listener != null) {
            Iterator<WeakReference<NetworkChangeListener>> it = networkListeners.iterator();
            while (it.hasNext()) {
                NetworkChangeListener item = it.next().get();
                if (item != null && item.equals(listener)) {
                    return;
                }
            }
            WeakReference<NetworkChangeListener> wl = new WeakReference<>(listener);
            networkListeners.add(wl);
        }
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean getForeground() {
        return foreground;
    }

    public void setLocationCallback(RongIM.LocationProvider.LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    public RongIM.LocationProvider.LocationCallback getLocationCallback() {
        return locationCallback;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes from secondary dex files
        // can load during onCreate.
        MultiDex.install(this);
    }

    /**
     * Each listener's exception is caught and printed, so one failing listener does not stop the
     * rest from being called.
     */
    public void notifyNetworkChange() {

        Iterator<WeakReference<NetworkChangeListener>> it = networkListeners.iterator();
        while (it.hasNext()) {
            WeakReference<NetworkChangeListener> listener = it.next();
            NetworkChangeListener networkChangeListener = listener.get();
            try {
                if (networkChangeListener != null) {
                    networkChangeListener.onNetworkChange();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Removes only the first live match; returning straight after list.remove keeps the iterator
     * from advancing over a modified list, which would throw ConcurrentModificationException.
     */
    public void removeNetworkListener(NetworkChangeListener listener) {

        if (listener != null) {
            Iterator<WeakReference<NetworkChangeListener>> it = networkListeners.iterator();
            while (it.hasNext()) {
                WeakReference<NetworkChangeListener> item = it.next();
                NetworkChangeListener v = item.get();
                if (v != null && v.equals(listener)) {
                    networkListeners.remove(item);
                    return;
                }
            }
        }
    }

    /**
     * Runs AdIdTask on AsyncTask's executor; the call returns at once.
     */
    public void loadAdvertisingId() {
        new AdIdTask(this).execute();
    }

    @Override
    public void onCreate() {
        // Set first, so getInstance works for any code called during initialisation.
        instance = this;
        // All setup, including super.onCreate, runs only when the package name matches; with any
        // other package name the application is left uninitialised.
        if ("com.quameto.kmer".equals(getPackageName())) {

            // Initialization runs only in the main process
            if (isMainProcess()) {
                initImagePipeline();
                initPush();
                setCookies();
                AnalyticsConfig.setChannel(DensityUtil.getChannel(this));
                SDKInitializer.initialize(this);

                // Turns off Logger debug and file output before crash reporting is set up.
                Logger.debugEnabled = false;
                Logger.fileLogEnabled = false;
                LibConfig.enabled = true;
                MCrashInit.initBugly(this);

                initDataAccess();
                // Each main-process start counts as one app open and resets the stored login time
                // to 0.
                UserPrefs.incrementAppOpenCount(this);
                UserPrefs.setUserLoginTime(this, 0L);

                // Started last, after the other setup; the background task reads and writes the
                // cached ID.
                loadAdvertisingId();
            }
            super.onCreate();
        }
    }
}
