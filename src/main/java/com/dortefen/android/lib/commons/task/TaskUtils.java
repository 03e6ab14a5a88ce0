package com.dortefen.android.lib.commons.task;

public class TaskUtils {

	/**
	 * Cancels the task; null (no task yet) is ignored.
	 */
	public static void cancel(BackgroundTask<?, ?, ?> task) {
		if (task != null) {
			// This only sets the flag; work already running goes on.
			task.cancel();
		}
	}
}
