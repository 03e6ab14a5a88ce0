/*
 * Re-registers the saved coin alarm through AppUtils each time a broadcast arrives, if one is
 * stored and switched on.
 */
package com.quameto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppUtils;

/**
 * 启动的时间广播接收类，处理开机提醒的重新注册
 *
 */

public class BootReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		long alarmTime = UserPrefs.getCoinAlarmTime();
		// An alarm time of zero or less is skipped, as is a switched-off alarm.
		if(alarmTime > 0 && UserPrefs.isCoinAlarmState()){
			AppUtils.scheduleAlarm(context.getApplicationContext(), alarmTime, 100);
		}

	}

}
