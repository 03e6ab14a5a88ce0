/*
 * Directory names, each with a leading separator, appended to the app data dir to hold rotated log
 * files before zipping.
 */
package com.alnolin.storage;

import java.io.File;

public final class LegoLogPaths {

	public static final String markingDirName = (new StringBuilder())
			.append(File.separator)
			.append("markingdir")
			.toString();
	public static final String openClientDirName = (new StringBuilder())
			.append(File.separator)
			.append("openclientdir")
			.toString();
}
