package com.android.common.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the image screens keep the pictures they make.
 */
public class VideoPreparedListener {

	/**
	 * The shared pictures folder of the external storage, created when missing.
	 */
	public static File getImageDir() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The result of mkdirs is ignored, so the folder is returned even when it could not be
		// made.
		dir.mkdirs();
		return dir;
	}
}
