/*
 * Delivers broadcasts and push payloads to the app's receivers and push service under Robolectric,
 * then reads the outcome through shadows: posted notifications and their tap intents, started
 * activities, scheduled alarms and calls to registered listeners. Each helper idles the main
 * looper after delivering, so work the receivers post has run before results are read. Every push
 * payload comes from one builder and differs only in type, v, kind and action.
 */
package com.quameto.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.igexin.sdk.message.GTTransmitMessage;
import com.quameto.App;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.request.NetworkChangeListener;
import com.quameto.dao.database.UserPrefs;
import com.quameto.service.GeTuiIntentService;
import com.quameto.ui.activitys.DriverExamNewsActivity;
import com.quameto.ui.activitys.GuideActivity;
import com.quameto.ui.activitys.PicIconActivity;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.activitys.examgroup.TopicDetailActivity;
import com.quameto.ui.activitys.examgroup.message.MessageActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/**
 * What the system and the push services hand to the app's receivers: pushed messages become a
 * notification or a screen, reminders a notification and the next alarm, a boot the check-in
 * alarm again, a connection a call to the app's network listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a payload with n "7", the same id tapOf(7) reads notifications by; content keys 1, 2
     * and 3 carry the kind, the action and a fixed title.
     */
    private static String push(String type, int v, String kind, String action) {
        return "{\"n\":\"7\",\"type\":\"" + type + "\",\"v\":" + v + ",\"content\":{\"1\":\"" + kind
                + "\",\"2\":\"" + action + "\",\"3\":\"标题\"}}";
    }

    /**
     * Wraps the content in a MiPushMessage with the given pass-through flag and broadcasts it on
     * the Xiaomi receive action; returns the next started activity, or null when none was started.
     */
    private Intent xiaomi(String content, int passThrough) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        message.setTitle("推送");
        message.setPassThrough(passThrough);
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("key_message", message));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Returns the intent saved in the content PendingIntent of the notification posted with this
     * id, or null when no notification has that id.
     */
    private Intent tapOf(int id) {
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        return shown == null ? null : shadowOf(shown.contentIntent).getSavedIntent();
    }

    /**
     * Hands the payload bytes to a freshly set-up service as a transmit message; getBytes uses the
     * platform default charset for the non-ASCII title.
     */
    private Intent geTui(String payload) {
        GeTuiIntentService service = Robolectric.setupService(GeTuiIntentService.class);
        service.onReceiveMessageData(service, new GTTransmitMessage("task", payload.getBytes()));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void xiaomiPushesBecomeTheNotificationOrScreenTheirKindNames() {
        // With action n and pass-through 1, kind D$123 becomes notification 7 whose tap opens a
        // topic with infoid 123.
        xiaomi(push("3", 0, "D$123", "n"), 1);
        Intent tap = tapOf(7);
        assertEquals(TopicDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("123", ((CircleInfo2) tap.getSerializableExtra("extparam")).getInfoid());

        // Action k puts the URL kind on the tap intent; this push reuses id 7, so tapOf reads the
        // newer notification.
        xiaomi(push("3", 0, "http://127.0.0.1/k", "k"), 1);
        assertEquals("http://127.0.0.1/k", tapOf(7).getStringExtra("url"));

        // Kind TT$101 is expected to start DriverExamNewsActivity directly, seen as the next
        // started activity rather than only a notification.
        assertEquals(DriverExamNewsActivity.class.getName(), xiaomi(push("3", 0, "TT$101", "n"), 1).getComponent().getClassName());
        // With type 1, v 1 and pass-through 0, the URL kind opens WebViewNormalActivity with that
        // URL as its extra.
        Intent web = xiaomi(push("1", 1, "http://127.0.0.1/w", ""), 0);
        assertEquals(WebViewNormalActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/w", web.getStringExtra("url"));
    }

    @Test
    public void geTuiMessagesOpenTheScreenTheirKindNames() {
        // Each row is kind, action and expected screen; the kind doubles as the failure message,
        // so a failing row names itself; ZN$202 and ZN$5 share a prefix yet open different
        // screens.
        String[][] cases = {
                {"M$2", "n", MessageActivity.class.getName()},
                {"ZN$202", "n", PicIconActivity.class.getName()},
                {"ZN$5", "n", DriverExamNewsActivity.class.getName()},
                {"http://127.0.0.1/p", "k", WebViewNormalActivity.class.getName()},
        };
        for (String[] c : cases) {
            Intent screen = geTui(push("3", 0, c[0], c[1]));
            assertEquals(c[0], c[2], screen.getComponent().getClassName());
            // Every screen opened from a push must carry is_from_push true.
            assertEquals(true, screen.getBooleanExtra("is_from_push", false));
        }
        // The part after $ in M$2, "2", is passed on as message_type.
        assertEquals("2", geTui(push("3", 0, "M$2", "n")).getStringExtra("message_type"));
        assertNull("a kind without its \"$\" part opens nothing", geTui(push("3", 0, "D", "n")));

        // With push turned off in preferences, the same M$2 payload that opened MessageActivity
        // above starts nothing.
        UserPrefs.setPush(app, false);
        assertNull("push turned off", geTui(push("3", 0, "M$2", "n")));
    }

    @Test
    public void aReminderIsShownAndDismissingItSchedulesTheNext() {
        // The reminder is expected as notification Integer.MAX_VALUE whose ticker is the sent
        // title and whose tap opens GuideActivity with the same type 1.
        app.sendBroadcast(new Intent("com.quameto.NOTIFICATION_REMIND").putExtra("title", "该练题了").putExtra("type", 1));
        ShadowLooper.idleMainLooper();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(Integer.MAX_VALUE);
        assertEquals("该练题了", shown.tickerText.toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(GuideActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, tap.getIntExtra("type", 0));

        // Sending the notification's delete intent mimics the user dismissing it; the next
        // reminder is expected at hour 18 with type 2.
        app.sendBroadcast(shadowOf(shown.deleteIntent).getSavedIntent());
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The trigger time is read as an hour in the default time zone.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getTriggerAtMs());
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(2, shadowOf(next.operation).getSavedIntent().getIntExtra("type", 0));
    }

    @Test
    public void aBootSetsTheCheckInAlarmAgainWhenItIsOn() {
        // One hour ahead, 3,600,000 ms, so the stored time lies in the future.
        long at = System.currentTimeMillis() + 3600000;
        UserPrefs.setCoinAlarmTime(at);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // Before setCoinAlarmState(true) is called, a boot schedules no alarm.
        assertNull("the reminder is off", shadowOf(alarms).getNextScheduledAlarm());

        UserPrefs.setCoinAlarmState(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm is set again at exactly the stored time and repeats once a day.
        assertEquals(at, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void aConnectionReachesTheAppsNetworkListeners() {
        // A one-element array serves as the counter because the anonymous listener cannot reassign
        // a captured local.
        final int[] calls = new int[1];
        NetworkChangeListener listener = new NetworkChangeListener() {
            @Override
            public void onNetworkChange() {
                calls[0]++;
            }
        };
        App.getInstance().addNetworkListener(listener);
        // With Robolectric's default network state, one connectivity broadcast calls the listener
        // once.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[0]);

        // Clearing the mobile and wifi network infos makes the next broadcast see no network, so
        // the count must stay at 1.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(type, null);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("no network: no call", 1, calls[0]);
    }
}
