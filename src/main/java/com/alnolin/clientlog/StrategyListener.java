/*
 * Decides after each upload round whether the alarm loop goes on. Both callbacks cancel the alarm,
 * then re-arm it with a 10-second delay unless the strategy flag is set.
 */
package com.alnolin.clientlog;

import android.content.Context;

import com.alnolin.utils.Logger;

class StrategyListener implements SendListener
{
  final LegoReportStrategyService service;

  StrategyListener(LegoReportStrategyService service)
  {
    this.service = service;
  }

  @Override
  public void onNoContent(Context context)
  {
    Logger.debug(LegoReportStrategyService.TAG, "**ActionLogObservService send listener onNoContent " + this.service.isStrategyEnabled(context));
    LegoLogManager.cancelAlarmObserv(context);
    if (!this.service.isStrategyEnabled(context))
      LegoLogManager.startDelayObserv(context);
  }

  @Override
  public void onSend(Context context, boolean success)
  {
    LegoLogManager.cancelAlarmObserv(context);
    Logger.debug(LegoReportStrategyService.TAG, "**isSingledActionlog send listener onSend " + this.service.isStrategyEnabled(context));
    Logger.debug(LegoReportStrategyService.TAG, "**sendSuccessful send listener onSend " + success);
    // With the flag set, onSend clears it and stops, so one forced send ends the loop; onNoContent
    // leaves the flag as it is.
    if (this.service.isStrategyEnabled(context))
    {
      this.service.setStrategyEnabled(context, false);
      return;
    }
    LegoLogManager.startDelayObserv(context);
  }
}
