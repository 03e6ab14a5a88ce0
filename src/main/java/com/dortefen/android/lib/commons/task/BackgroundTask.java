package com.dortefen.android.lib.commons.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Like AsyncTask, but tasks run side by side on a shared pool: doInBackground on a pool thread,
 * onPreExecute, onProgressUpdate and then onPostExecute (or onCancelled after cancel) on the
 * main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

	/**
	 * An unbounded cached pool, so tasks never wait for one another, unlike the serial AsyncTask
	 * default.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	/**
	 * Volatile because it is set on the main thread and read on pool threads.
	 */
	private volatile boolean cancelled;

	protected abstract Result doInBackground(Params... params);

	protected void onPreExecute() {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onCancelled() {
	}

	/**
	 * Call on the main thread.
	 */
	public final BackgroundTask<Params, Progress, Result> execute(final Params... params) {
		// Runs on the calling thread, so execute must be called on the main thread.
		onPreExecute();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// An exception here stays on the pool thread; neither onPostExecute nor
				// onCancelled runs.
				final Result result = doInBackground(params);
				HANDLER.post(new Runnable() {
					@Override
					public void run() {
						// Checked when the result is delivered, so a cancel after the work
						// finished still suppresses onPostExecute.
						if (cancelled) {
							onCancelled();
						} else {
							onPostExecute(result);
						}
					}
				});
			}
		});
		return this;
	}

	/**
	 * Marks the task cancelled; doInBackground is not interrupted and should poll isCancelled.
	 */
	public final void cancel() {
		cancelled = true;
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	protected final void publishProgress(final Progress... values) {
		HANDLER.post(new Runnable() {
			@Override
			public void run() {
				// Progress posted before cancel but delivered after it is dropped.
				if (!cancelled) {
					onProgressUpdate(values);
				}
			}
		});
	}
}
