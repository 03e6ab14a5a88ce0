package com.android.common.helper;

/**
 * Turns a path or url into a name that can stand alone in one folder.
 */
public class FileNameHelper {

	/**
	 * Every character other than letters, digits, '.', '-' and '_' becomes '_', so
	 * "/sdcard/DCIM/a b.jpg" gives "_sdcard_DCIM_a_b.jpg".
	 */
	public static String toFileName(String path) {
		// In Java, \w covers only ASCII letters, digits and '_', so non-ASCII letters also become
		// '_'.
		return path.replaceAll("[^\\w.-]", "_");
	}
}
