/*
 * Turns each "com.alnolin.clientlog.receiver" alarm broadcast into a state-14 send request; any
 * other action is only logged.
 */
package com.alnolin.clientlog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnolin.utils.LogTags;
import com.alnolin.utils.Logger;

public class LegoRecevier extends BroadcastReceiver
{
  private static final String TAG = LogTags.makeTag(LegoRecevier.class);
  private static Context appContext;

  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    Logger.debug(TAG, "onReceive : " + action);
    appContext = context;
    // This action matches the Intent that LegoReportStrategyService wraps in its alarm
    // PendingIntent.
    if ("com.alnolin.clientlog.receiver".equals(action))
      LegoLogManager.triggerSend(context);
  }
}
