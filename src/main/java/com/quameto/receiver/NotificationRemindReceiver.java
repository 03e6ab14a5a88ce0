/*
 * Handles two reminder broadcasts, and only while push is enabled in UserPrefs. The remind action
 * posts a notification that opens GuideActivity. The delete action is the intent handed to
 * ReminderScheduler along with each such notification, and it schedules reminder type 2.
 */
package com.quameto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.GuideActivity;
import com.quameto.util.ReminderScheduler;

public class NotificationRemindReceiver extends BroadcastReceiver{
    
    private void showNotification(Context context, String title, int type) {
        Intent deleteIntent = new Intent();
        deleteIntent.setClass(context, GuideActivity.class);
        // Carries the incoming reminder type through to GuideActivity; a missing extra arrives as
        // 0.
        deleteIntent.putExtra("type", type);
        Intent deleteReminderIntent = new Intent("com.quameto.NOTIFICATION_DELETE");
        // The same title string fills both text arguments.
        ReminderScheduler.showNotification(context, deleteIntent, deleteReminderIntent,
                title, title, Integer.MAX_VALUE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When push is off, both actions are ignored.
        if (UserPrefs.isPush(context)) {
            String action = intent.getAction();
            if ("com.quameto.NOTIFICATION_REMIND".equals(action)) {
                String title = intent.getStringExtra("title");
                int type = intent.getIntExtra("type", 0);
                showNotification(context, title, type);
                
            } else if ("com.quameto.NOTIFICATION_DELETE".equals(action)) {
                ReminderScheduler.scheduleReminderType(context, 2);
            }
        }
    }

}
