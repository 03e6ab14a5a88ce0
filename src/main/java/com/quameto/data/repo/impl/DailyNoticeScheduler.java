/*
 * Decides whether a notice is due, using the current minute of the day and a stored timestamp of
 * the last notice. VIP users qualify during daytime, and that time is kept in the night slot.
 * Other users qualify at night, and that time is kept in the day slot. check() stores the new
 * timestamp itself, so within one slot a true result is not repeated until the stored date differs
 * from today.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.dao.database.UserPrefs;
import com.quameto.b.request.Checkable;
import com.quameto.b.request.SettingsToggle;
import com.quameto.provider.UpdateProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyNoticeScheduler implements Checkable {
    private final Context context;
    private SettingsToggle settings;

    public DailyNoticeScheduler(Context context) {
        this.context = context;
    }

    private boolean nightNoticeSent;

    private boolean dayNoticeSent;

    // minutes of the day: up to 05:00 or from 22:00
    private boolean isNightTime(int time) {
        return time <= 300 || time >= 1320;
    }

    /**
     * Returns two strings, the hour 00-23 and the minute, in the device's default time zone.
     */
    private String[] formatHourMinute(long millis) {
        return new SimpleDateFormat("HH:mm").format(new Date(millis)).split(":");
    }

    private String formatDate(final long millis) {
        // A stored time of 0 gives null, which check() treats as never notified.
        return millis == 0 ? null : new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    // minutes of the day: 06:00 to 19:00
    private boolean isDayTime(int time) {
        return time >= 360 && time <= 1140;
    }

    @Override
    public boolean check() {
        settings = UpdateProvider.getInstance(context);
        Long current = System.currentTimeMillis();

        String[] st = formatHourMinute(current);
        // For example, 21:45 gives 21*60+45 = 1305 minutes, which is neither night nor day time.
        int time = Integer.parseInt(st[0]) * 60 + Integer.parseInt(st[1]);
        String fullDate = formatDate(current);

        if (settings.isVip()) {
            String dateSinceNight = formatDate(UserPrefs.getNightTime(context));
            // Example: last stored notice yesterday and now 08:00 (480 minutes), so it is daytime,
            // the dates differ, and the result is true.
            if (isDayTime(time) && (dateSinceNight == null || !dateSinceNight.equals(fullDate))) {
                UserPrefs.setNightTime(context, current);
                nightNoticeSent = true;
                return true;
            }
        } else {
            String dateSinceDay = formatDate(UserPrefs.getDayTime(context));
            // Example: now 23:10 (1390 minutes) with a stored date of today gives false, because
            // the date check fails.
            if (isNightTime(time) && (dateSinceDay == null || !dateSinceDay.equals(fullDate))) {
                UserPrefs.setDayTime(context, current);
                dayNoticeSent = true;
                return true;
            }
        }
        return false;
    }
}
