/*
 * Schedules one-off reminder broadcasts with AlarmManager and posts notifications.
 * scheduleReminder picks type 1 or 2, scheduleReminderType builds a broadcast Intent with type and
 * title extras plus a target time, and setAlarm registers it; showNotification is a separate call
 * that displays a notification.
 */
package com.quameto.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * Notification的定时调度
 * 
 */
public class ReminderScheduler {

    /**
     * 取当天某一个时间点的毫秒数
     * 
     * @param now
     * @param atHour
     * @return
     */
    private static long atHourTime(long now, int atHour) {
        // Moves the instant to atHour:00:00 on the same local day, with the millisecond field kept
        // from now. For example, 09:41:27.500 with atHour 12 gives 12:00:00.500 that day.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, atHour);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static void scheduleReminder(Context context) {
        // Type 1 when isFirstInt returns true, type 2 otherwise.
        if (UserPrefs.isFirstInt(context)) {
            scheduleReminderType(context, 1);
        }else{
            scheduleReminderType(context, 2);
        }
        
    }

    public static void scheduleReminderType(Context context, int type) {
        Intent intent = new Intent("com.quameto.NOTIFICATION_REMIND");
        // The type is also the PendingIntent request code in setAlarm, so the two types get
        // distinct PendingIntents.
        intent.putExtra("type", type);
        long now = System.currentTimeMillis();
        switch (type) {
            case 1:
                //3天后的12点钟
                intent.putExtra("title", context.getString(R.string.notification_title_1));
                ReminderScheduler.setAlarm(context, intent,
                        atHourTime(now + 3 * 24 * 3600 * 1000, 12), type);
                break;
            case 2:
                Random random = new Random();
                // nextInt(3) yields 0, 1 or 2, so one of the three titles is always set.
                int rand = random.nextInt(3);
                switch (rand) {
                    case 0:
                        intent.putExtra("title", context.getString(R.string.notification_title_2));
                        break;
                    case 1:
                        intent.putExtra("title", context.getString(R.string.notification_title_3));
                        break;
                    case 2:
                        intent.putExtra("title", context.getString(R.string.notification_title_4));
                        break;
                }
                //5天后的18点钟
                ReminderScheduler.setAlarm(context, intent,
                        atHourTime(now + 5 * 24 * 3600 * 1000, 18), type);
                break;
            default:
                break;
        }
    }

    public final static 
    void setAlarm(Context context, Intent intent, long at, int requestCode) {
        AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_ONE_SHOT lets the PendingIntent fire once, and RTC_WAKEUP uses wall-clock time and
        // wakes the device.
        PendingIntent sender = PendingIntent.getBroadcast(context, 
                requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        alarm.set(AlarmManager.RTC_WAKEUP, at, sender);
    }

    @SuppressWarnings("deprecation")
    public final static 
    void showNotification(Context context, Intent intent, Intent deleteIntent, 
            String title, String msg, int id) {
        NotificationManager manager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT means each call replaces the extras of an
        // earlier content PendingIntent for an equivalent intent.
        PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification();
        notification.tickerText = title;
        notification.icon = R.drawable.app_logo;
        // The notification clears itself when tapped and uses the default sound, vibration and
        // lights.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;
        if (deleteIntent != null) {
            PendingIntent delPendIntent = PendingIntent.getBroadcast(context, 0, deleteIntent,
                    PendingIntent.FLAG_ONE_SHOT);
            notification.deleteIntent = delPendIntent;
        }
        
        notification.setLatestEventInfo(context, title, msg, pendIntent);
        
        // Posting with an id already in use replaces that notification.
        manager.notify(id, notification);
    }

}
