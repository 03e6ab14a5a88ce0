/*
 * Listens for connectivity-change broadcasts and tells the App singleton that the network changed.
 * It does this only when the mobile or Wi-Fi network reports connected, so a disconnection sends
 * no notice.
 */
package com.quameto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quameto.App;

public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception here is printed and kept inside onReceive, so it does not propagate out of
		// the receiver.
		try {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobNetInfo = cm
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiNetInfo = cm
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if ((mobNetInfo != null && mobNetInfo.isConnected())
						|| (wifiNetInfo != null && wifiNetInfo.isConnected())) {
					App.getInstance().notifyNetworkChange();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
