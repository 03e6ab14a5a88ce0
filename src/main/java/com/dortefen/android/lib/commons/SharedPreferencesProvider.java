package com.dortefen.android.lib.commons;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shares one preferences file between the processes of the application: every read and write
 * goes through this provider, which alone opens the file. The application registers it in the
 * manifest under the authority it passes to init, before anything reads a preference.
 */
public class SharedPreferencesProvider extends ContentProvider {

	/**
	 * Static per process: the process that hosts the provider reads prefsName too, so init must
	 * run there before its first call.
	 */
	private static String prefsName;
	private static Uri uri;

	/**
	 * @param name name of the preferences file
	 * @param authority authority the provider is registered under
	 */
	public static void init(String name, String authority) {
		prefsName = name;
		uri = Uri.parse("content://" + authority);
	}

	private static Bundle call(Context context, String method, String key, Bundle value) {
		// The resolver routes this to call below in the hosting process, so every process sees the
		// one file. Before init, uri is null.
		return context.getContentResolver().call(uri, method, key, value);
	}

	public static void put(Context context, String key, String value) {
		Bundle b = new Bundle();
		b.putString("value", value);
		// The Java type of "value" picks the editor method on the other side.
		call(context, "put", key, b);
	}

	public static void put(Context context, String key, boolean value) {
		Bundle b = new Bundle();
		b.putBoolean("value", value);
		call(context, "put", key, b);
	}

	public static void put(Context context, String key, int value) {
		Bundle b = new Bundle();
		b.putInt("value", value);
		call(context, "put", key, b);
	}

	public static String get(Context context, String key, String defValue) {
		Bundle b = new Bundle();
		b.putString("value", defValue);
		// A null default still reaches the String branch in call, because a null value fails the
		// Boolean and Integer checks.
		return call(context, "get", key, b).getString("value");
	}

	public static boolean get(Context context, String key, boolean defValue) {
		Bundle b = new Bundle();
		b.putBoolean("value", defValue);
		// A key must be read with the type it was written with, or SharedPreferences throws
		// ClassCastException in the provider.
		return call(context, "get", key, b).getBoolean("value");
	}

	public static int get(Context context, String key, int defValue) {
		Bundle b = new Bundle();
		b.putInt("value", defValue);
		return call(context, "get", key, b).getInt("value");
	}

	/**
	 * "put" stores extras' "value" under arg; "get" answers the stored value, or the "value"
	 * sent as default, in a bundle of the same type.
	 */
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		SharedPreferences prefs = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// On put, a null value goes to putString, which removes the key.
		Object value = extras.get("value");
		Bundle result = new Bundle();
		if ("put".equals(method)) {
			SharedPreferences.Editor editor = prefs.edit();
			if (value instanceof Boolean) {
				editor.putBoolean(arg, (Boolean) value);
			} else if (value instanceof Integer) {
				editor.putInt(arg, (Integer) value);
			} else {
				editor.putString(arg, (String) value);
			}
			// apply writes to disk later, but the in-memory value is updated at once, so the next
			// get already sees it.
			editor.apply();
		} else if (value instanceof Boolean) {
			result.putBoolean("value", prefs.getBoolean(arg, (Boolean) value));
		} else if (value instanceof Integer) {
			result.putInt("value", prefs.getInt(arg, (Integer) value));
		} else {
			result.putString("value", prefs.getString(arg, (String) value));
		}
		return result;
	}

	@Override
	public boolean onCreate() {
		// Nothing to set up; the preferences file is opened on each call.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Only call is used; the table methods below return null or 0.
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
