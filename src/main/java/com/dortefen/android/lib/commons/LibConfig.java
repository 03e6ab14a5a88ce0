package com.dortefen.android.lib.commons;

/**
 * Switches of this library; the application sets them at start.
 */
public class LibConfig {

	/**
	 * LogUtil writes to the log only while this is true.
	 */
	public static boolean enabled = false;
}
