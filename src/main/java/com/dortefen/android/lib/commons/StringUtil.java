package com.dortefen.android.lib.commons;

import android.text.TextUtils;

public class StringUtil {

	/**
	 * True for null or "" only; blanks count as text.
	 */
	public static boolean isEmpty(CharSequence str) {
		return TextUtils.isEmpty(str);
	}
}
