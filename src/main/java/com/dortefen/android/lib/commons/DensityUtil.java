package com.dortefen.android.lib.commons;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Screen sizes and dp conversion, plus the device, network and package facts sent with requests.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel for positive dp: 3dp at density
		// 1.5 is 4.5 + 0.5 = 5px.
		return (int) (dp * getDensity(context) + 0.5f);
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Width and height in pixels, for example "1080*1920".
	 */
	public static String getResolution(Context context) {
		return getScreenWidth(context) + "*" + getScreenHeight(context);
	}

	/**
	 * The telephony device id; where the system withholds it (Android 10 and later, or no
	 * permission) or the device has none, the ANDROID_ID stands in, and "" when that is unset too
	 * (request parameters take no null).
	 */
	public static String getImei(Context context) {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Throws SecurityException without the phone state permission; it is caught just
			// below.
			imei = tm.getDeviceId();
		} catch (SecurityException e) {
			// 无权限读取设备号
		}
		// isEmpty covers both null and "", so either falls back to ANDROID_ID.
		if (TextUtils.isEmpty(imei)) {
			imei = getAndroidId(context);
		}
		return imei == null ? "" : imei;
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getMacAddress(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		// On Android 6 and later the platform hands back a fixed placeholder here instead of the
		// real address.
		return info == null ? "" : info.getMacAddress();
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active.
		return cm.getActiveNetworkInfo();
	}

	/**
	 * "wifi", the mobile subtype such as "LTE" (else the type name, such as "MOBILE"), or "none"
	 * without a connection.
	 */
	public static String getNetworkType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null || !info.isConnected()) {
			return "none";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		String subtype = info.getSubtypeName();
		// Some connections report no subtype, so the type name is used instead.
		return TextUtils.isEmpty(subtype) ? info.getTypeName() : subtype;
	}

	/**
	 * The access point name of the active connection (the extra info of the network), "" when
	 * there is none.
	 */
	public static String getApn(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		String apn = info == null ? null : info.getExtraInfo();
		return apn == null ? "" : apn;
	}

	public static String getVersionName(Context context) {
		try {
			// Flags 0: only the basic package info is needed for versionName.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The UMENG_CHANNEL meta-data of the application in the manifest, "" when it is not set.
	 */
	public static String getChannel(Context context) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A channel written as a plain number is stored as an integer, so getString yields ""
			// for it.
			return metaData == null ? "" : metaData.getString("UMENG_CHANNEL", "");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The application's label.
	 */
	public static String getTitle(Context context) {
		// loadLabel falls back to the package name when no label is set.
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
