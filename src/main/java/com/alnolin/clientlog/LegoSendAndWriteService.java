/*
 * Runs log file writes, uploads and preference writes as jobs chosen by each intent's
 * "action_name", matched ignoring case. IntentService handles the intents one at a time, so jobs
 * sent here never overlap and appends can't interleave with the zip-and-upload.
 */
package com.alnolin.clientlog;

import android.app.IntentService;
import android.content.Intent;

import com.alnolin.utils.Logger;
import com.alnolin.utils.PrefsUtil;

public class LegoSendAndWriteService extends IntentService
{
  public LegoSendAndWriteService()
  {
    super("LegoSendAndWriteService");
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  protected void onHandleIntent(Intent intent)
  {
    try
    {
      // An action name matching none of the checks falls through and does nothing.
      String actionName = intent.getStringExtra("action_name");
      if ("actionlog_write_bundle".equalsIgnoreCase(actionName))
      {
        // A missing flag defaults to false, so the entry goes to marking.txt.
        LegoLogSender.writeLogEntry(this, intent.getBundleExtra("bundle_content"), intent.getBooleanExtra("lego_isopenclient", false));
        return;
      }
      if ("actionlog_send_process".equalsIgnoreCase(actionName))
      {
        Logger.debug("ActionLogService", "onHandleIntent - ACTIONLOG_SEND_PROCESS");
        LegoLogSender.sendAllLogs(this);
        return;
      }
      if ("lego_savestring".equalsIgnoreCase(actionName))
      {
        Logger.debug("ActionLogService", "onHandleIntent - ACTIONLOG_SHAREPREFERENCE");
        String key = intent.getStringExtra("lego_service_key");
        String value = intent.getStringExtra("lego_service_value");
        PrefsUtil.saveString(this, key, value);
        // Reads the key back, with the written value as the default, only for the debug log.
        Logger.debug("ActionLogService", "getString=" + PrefsUtil.getString2(this, key, value));
        return;
      }
      if ("lego_saveboolean".equalsIgnoreCase(actionName))
      {
        Logger.debug("ActionLogService", "onHandleIntent - ACTIONLOG_SHAREPREFERENCE");
        String key = intent.getStringExtra("lego_service_key");
        boolean value = intent.getBooleanExtra("lego_service_value", false);
        PrefsUtil.saveBoolean(this, key, value);
        return;
      }
    }
    catch (Exception localException)
    {
      // Every exception is logged at debug level and swallowed, so a failing intent is dropped.
      Logger.debug("ActionLogService", "onHandleIntent" + localException.getMessage(), localException);
    }
  }
}
