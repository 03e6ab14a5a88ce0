/*
 * Shows the guide screen again after a long absence from the foreground. onStop records a
 * timestamp when no process of the package is at foreground importance, and onResume reads and
 * clears it. Both also report pause and resume to the analytics agent.
 */
package com.quameto;

import android.app.ActivityManager;
import android.content.Intent;

import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.GuideActivity;
import com.umeng.analytics.MobclickAgent;

public class SuperBaseActivity extends SwipeBackActivity {
    /**
     * That is 900,000 milliseconds, compared against a difference of System.currentTimeMillis
     * values.
     */
    public final static long INTERVAL_TIME = 15 * 60 * 1000; // 15分钟

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Show the guide screen again after the app spent longer than INTERVAL_TIME in the background
        boolean hasShowGuideActivity = false;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(getPackageName()) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                hasShowGuideActivity = true;
            }
        }
        if (hasShowGuideActivity) {
            long changeTime = UserPrefs.getAppStateChangeTime();
            // Reset to -1 right after reading, so one background period shows the guide at most
            // once; -1 also fails the changeTime > 0 check.
            UserPrefs.setAppStateChangeTime(this, -1L);
            // Example: stopped at t and resumed at t plus 20 minutes gives 1,200,000 ms, above
            // 900,000, so the guide opens unless this screen is the guide itself.
            if (changeTime > 0 && ((System.currentTimeMillis() - changeTime) > INTERVAL_TIME)) {
                if (!(this instanceof GuideActivity)) {
                    Intent intent = new Intent(this, GuideActivity.class);
                    intent.putExtra("is_from_background", true);
                    startActivity(intent);
                }
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stays true only when no process with this package name is at foreground importance.
        boolean hasClickHome = true;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(getPackageName()) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                hasClickHome = false;
            }
        }
        if (hasClickHome) {
            UserPrefs.setAppStateChangeTime(this, System.currentTimeMillis());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
