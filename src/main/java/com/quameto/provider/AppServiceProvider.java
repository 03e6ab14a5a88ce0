/*
 * Lazily creates one DailyNoticeScheduler bound to the App instance. The ctx argument is not used.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.App;
import com.quameto.b.request.Checkable;
import com.quameto.data.repo.impl.DailyNoticeScheduler;

public class AppServiceProvider {
    private static Checkable instance;

    public static Checkable getInstance(Context ctx) {
        if (instance == null) {
            instance = new DailyNoticeScheduler(App.getInstance());
        }
        return instance;
    }
}
