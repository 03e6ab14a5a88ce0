/*
 * Schedules log reporting on an IntentService worker thread. Each intent carries a "state" code
 * that arms, cancels or bypasses a repeating alarm, and that alarm's broadcast returns through
 * LegoRecevier as a send request. States 13, 14 and 16 end by asking LegoSendAndWriteService to
 * upload. A strategy flag kept in ReportStrategyPrefs is read by StrategyListener after each
 * upload to decide whether the alarm is re-armed.
 */
package com.alnolin.clientlog;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import com.alnolin.utils.LogTags;
import com.alnolin.utils.Logger;
import com.alnolin.utils.ReportStrategyPrefs;

import java.text.SimpleDateFormat;

public class LegoReportStrategyService extends IntentService
{
  static final String TAG = LogTags.makeTag(LegoReportStrategyService.class);
  private SendListener listener;

  public LegoReportStrategyService()
  {
    super("LegoReportStrategyService");
    // LegoLogSender keeps the listener in a static field, so upload results reach the most
    // recently built instance; until one is built, no callback runs.
    this.listener = new StrategyListener(this);
    LegoLogSender.setListener(this.listener);
  }

  private void cancelAlarm(Context context)
  {
    try
    {
      AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
      Intent intent = new Intent("com.alnolin.clientlog.receiver");
      // cancel finds the alarm only because the action and request code 1 match the PendingIntent
      // built in startAlarm.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, 268435456);
      alarmManager.cancel(pendingIntent);
      return;
    }
    catch (Exception exception)
    {
      Logger.warn("cancelalarm", "cancel alarm", exception);
    }
  }

  /**
   * With immediately false, the first trigger is now plus 10000 ms; later triggers repeat every
   * 10000 ms, for example at 10 s, 20 s and 30 s.
   */
  private void startAlarm(Context context, boolean immediately)
  {
    AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
    Intent intent = new Intent("com.alnolin.clientlog.receiver");
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1, intent, 134217728);
    Time time = new Time();
    if (immediately)
      time.set(System.currentTimeMillis());
    else
      time.set(System.currentTimeMillis() + 10000L);
    long triggerAtTime = time.toMillis(true);
    alarmManager.setRepeating(0, triggerAtTime, 10000L, pendingIntent);
    alarmManager.set(0, triggerAtTime, pendingIntent);
    Logger.debug("power_analysis", "startLogAlarm triggerAtTime = " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ").format(Long.valueOf(triggerAtTime)));
  }

  final boolean isStrategyEnabled(Context context)
  {
    return ReportStrategyPrefs.isEnabled(context);
  }

  @Override
  protected void onHandleIntent(Intent intent)
  {
    if (intent != null)
    {
      // A missing source defaults to -1 and skips the flag reset below.
      int state = intent.getIntExtra("state", -1);
      int source = intent.getIntExtra("source", -1);
      switch (source)
      {
      case 23:
      case 25:
        Logger.debug("dev_trace", "**startActionlog source=" + source);
        Logger.debug(TAG, "**startActionlog source=" + source);
        setStrategyEnabled(this, false);
        break;
      default:
        break;
      }
      // Cases that return stop here. States 13, 16 and 14 leave the switch and reach the send call
      // below, while unknown states and the -1 default do nothing.
      switch (state)
      {
      case 11:
        cancelAlarm(this);
        startAlarm(this, true);
        return;
      case 12:
        Logger.debug(TAG, "**ActionLogObservService state cancel");
        cancelAlarm(this);
        return;
      case 13:
        Logger.debug(TAG, "**ActionLogObservService state force & stopnext send");
        setStrategyEnabled(this, true);
        // falls through to the force send
      case 16:
        Logger.debug(TAG, "**ActionLogObservService state force send");
        // This queues a state-12 intent behind the current one on the same worker, so the cancel
        // runs after this send has been started.
        LegoLogManager.cancelAlarmObserv(getApplicationContext());
        break;
      case 14:
        break;
      case 15:
        Logger.debug(TAG, "**ActionLogObservService state delay open");
        startAlarm(this, false);
        return;
      default:
        return;
      }
      Logger.debug(TAG, "**ActionLogObservService state send");
      LegoLogSender.startSendProcess(this);
    }
  }

  final void setStrategyEnabled(Context context, boolean enabled)
  {
    ReportStrategyPrefs.setEnabled(context, enabled);
  }
}
