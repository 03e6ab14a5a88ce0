/*
 * Runs one HTTP GET for its owning BaseDownloader and streams the body into a ".tmp" file beside
 * the target, resuming from that file's length when the server allows it. doInBackground builds
 * the request. executeRequest follows up to four redirects and turns error codes into
 * NetworkException. handleEntity copies bytes while watching owner.state and cancellation. When
 * the byte count matches the expected length, the temp file is renamed to owner.filePath, and that
 * rename is what makes the result true. Start, connect, progress and result events reach listeners
 * through Notifier objects; progress also goes to owner.saveProgress.
 */
package com.dortefen.android.lib.commons.download;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quameto.util.Logger;
import com.dortefen.android.lib.commons.LogUtil;
import com.dortefen.android.lib.commons.task.BackgroundTask;
import com.dortefen.android.lib.http.HttpHelper;
import com.dortefen.android.lib.http.NetworkException;
import com.dortefen.android.lib.commons.DensityUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

class FileDownloadTask extends BackgroundTask<Void, Long, Boolean> {
	final BaseDownloader owner;
	private long lastPublishTime;
	/**
	 * Expected total in bytes, including bytes already on disk when resuming; it stays zero until
	 * a body is handled, and cancel and onCancelled use that to skip saving.
	 */
	public long contentLength;
	public long downloadedLength;

	FileDownloadTask(BaseDownloader downloader) {
		owner = downloader;
	}

	/**
	 * Creates the temp file and any missing parent directories, then appends or overwrites. For
	 * example, 1000 bytes on disk and a 4000-byte body give contentLength 5000, with
	 * downloadedLength starting at 1000. Progress is published at the start, at most every 500 ms
	 * of uptime while copying, and again after the rename. Copy exceptions are logged and
	 * swallowed, so the caller judges success by the returned file's name.
	 */
	private File handleEntity(HttpRequestBase request,
			final HttpEntity httpEntity, String targetFilePath, boolean append,
			final String fileDescription) throws IOException {
		if (httpEntity == null || TextUtils.isEmpty(targetFilePath)) {
			return null;
		}

		File tempTarget = new File(targetFilePath);
		if (!tempTarget.exists()) {
			File parent = tempTarget.getParentFile();
			boolean exists = parent.exists();
			if (!exists) {
				exists = parent.mkdirs();
			}
			if (exists) {
				tempTarget.createNewFile();
			}
		}
		BufferedInputStream sourceInput = null;
		BufferedOutputStream targetOutput = null;
		downloadedLength = 0;
		try {
			FileOutputStream tempOutputStream = null;
			if (append) {
				File existFile = new File(targetFilePath);
				downloadedLength = existFile.length();
				tempOutputStream = new FileOutputStream(targetFilePath, true);
			} else {
				tempOutputStream = new FileOutputStream(targetFilePath);
			}
			contentLength = httpEntity.getContentLength() + downloadedLength;
			sourceInput = new BufferedInputStream(httpEntity.getContent());
			targetOutput = new BufferedOutputStream(tempOutputStream);
			int n = 0;
			byte[] buff = new byte[4096];
			publishProgress(contentLength, downloadedLength);
			
			// A cancel that arrived before the body skips the copy entirely.
			if (owner.state != 4) {
				LogUtil.debug("FileDownHandler",
						"handleEntity URL=" + owner.url);
				while ((n = sourceInput.read(buff)) != -1) {
					if (owner.state == 4) {
						break;
					} else if (isCancelled()) {
						break;
					} else {
						targetOutput.write(buff, 0, n);
						downloadedLength += n;
						long current = SystemClock.uptimeMillis();
						if (current - lastPublishTime >= 500) {
							lastPublishTime = current;
							publishProgress(contentLength, downloadedLength);
						}
					}
				}
				targetOutput.flush();
				// With an unknown length, contentLength is -1 plus any resumed bytes, so a fully
				// read stream defines the total instead. For example, 2048 bytes read gives
				// contentLength 2048 and the completion check below matches.
				if (n == -1 && httpEntity.getContentLength() < 0) {
					contentLength = downloadedLength;
				}
			}
		} catch (Exception e) {
			LogUtil.debug("FileDownHandler->", e.getMessage());
		} finally {
			// The request is aborted here only after cancel; on the normal path executeRequest
			// aborts it once this method returns.
			if (owner.state == 4) {
				if (request != null && !request.isAborted()) {
					request.abort();
					Logger.logDebug("com.quameto","handleEntity>>>>STATUS_STOP");
				}
			} 
			if (sourceInput != null) {
				try {
					sourceInput.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (targetOutput != null) {
				try {
					targetOutput.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		// Download complete: move the temporary file to its final path
		if (contentLength == downloadedLength) {
			// owner.filePath is read now, so a file name changed by a redirect is the one used.
			File des = new File(owner.filePath);
			tempTarget.renameTo(des);
			tempTarget = des;
			publishProgress(contentLength, downloadedLength);
		}

		return tempTarget;
	}

	/**
	 * Asks the server to continue from the temp file's size; for example, a 1000-byte temp file
	 * gives "bytes=1000-". An empty or absent file sends no header.
	 */
	private void addRangeHeader(HttpRequestBase request) {
		File file = new File(getTempPath());
		if (file.isFile() && file.exists()) {
			long range = file.length();
			if (range > 0) {
				request.setHeader("RANGE", "bytes=" + range + "-");
			}
		}
	}

	/**
	 * Resume counts as supported when Accept-Ranges is exactly "bytes", or, with no Accept-Ranges,
	 * when Content-Range starts with "bytes"; otherwise the body overwrites the temp file.
	 */
	private boolean supportsRange(HttpResponse response) {
		if (response == null) {
			return false;
		}

		Header ranges = response.getFirstHeader("Accept-Ranges");
		if (ranges != null) {
			String ranges_str = ranges.getValue();
			return "bytes".equals(ranges_str);
		} else {
			Header rangeContent = response
					.getFirstHeader("Content-Range");
			if (rangeContent != null) {
				String rangeStr = rangeContent.getValue();
				return rangeStr != null && rangeStr.startsWith("bytes");
			} else
				return false;
		}
	}

	/**
	 * Statuses below 300 are downloaded. 301, 302 and 307 rename the target after the Location
	 * path and retry while redirectCount allows, and otherwise throw with every response header
	 * listed. 416 returns false, and any other status throws NetworkException.
	 */
	private boolean executeRequest(HttpRequestBase request, int redirectCount)
			throws IOException, NetworkException {
		boolean handleResult = false;
		HttpResponse response = null;
		File result = null;
		String contentType = null;
		// Drops expired pooled connections before the shared client is reused.
		owner.httpClient.getConnectionManager().closeExpiredConnections();

		response = owner.httpClient.execute(request);

		if (response == null) {
			throw new NetworkException("不能连接服务器, 重试...");
		}

		int httpCode = response.getStatusLine().getStatusCode();

		if (httpCode < HttpStatus.SC_MULTIPLE_CHOICES) {
			// Listeners receive onFileReady, not onConnected, once the status is accepted.
			owner.notifyListeners(new ConnectedNotifier(this));
			boolean isSupportRange = supportsRange(response);

			result = handleEntity(request, response.getEntity(),
					getTempPath(), isSupportRange, "");
			try {
				request.abort();
			} catch (Exception e) {
				LogUtil.debug( "FileDownHandler", e.getMessage());
			}
			// Only a file renamed away from its ".tmp" name counts as success.
			if (!result.getName().endsWith(".tmp")) {
				handleResult = true;
			}
		} else if (httpCode == HttpStatus.SC_MOVED_PERMANENTLY
				|| httpCode == HttpStatus.SC_MOVED_TEMPORARILY
				|| httpCode == 307) {// 处理页面跳转.
			String filename = null;
			if (response.containsHeader("location")) {
				filename = response.getFirstHeader("location").getValue();
				owner.filePath = owner.filePath.substring(0,
						owner.filePath.lastIndexOf("/") + 1)
						+ filename.substring(
								filename.lastIndexOf("/") + 1,
								filename.lastIndexOf("?") > 0 ? filename
										.lastIndexOf("?") : filename.length());
				// Range is rebuilt because the temp path now follows the new file name.
				request.removeHeaders("RANGE");
				addRangeHeader(request);
			}

			// doInBackground passes 4, so calls with counts 4 to 1 follow a redirect and the fifth
			// redirect lands in the error branch.
			if (redirectCount > 0) {
				try {
					request.setURI(new URI(filename));
					handleResult = executeRequest(request, redirectCount - 1);
				} catch (Exception e) {
					request.abort();
					throw new NetworkException(response.getStatusLine().toString())
							.setRequestInfo(request.getURI().toString(),
									response.getStatusLine().toString() + "#"
											+ DensityUtil.getNetworkType(owner.context) +","+ DensityUtil.getApn(owner.context)
											+ "; redirect url: " + filename + "; \n"
											+ e.toString());
				}
			} else {
				String rst_msg = HttpHelper.readEntity(response.getEntity());
				StringBuilder headers = new StringBuilder();
				Header[] allHeaders = response.getAllHeaders();
				if (null != allHeaders && allHeaders.length > 0) {
					for (int i = 0; i < allHeaders.length; i++) {
						Header header = allHeaders[i];
						headers.append("Header " + i + "=>" + header.getName()
								+ "=" + header.getValue() + "\n");
					}
				}
				request.abort();
				throw new NetworkException(response.getStatusLine().toString(),
						rst_msg)
						.setRequestInfo(request.getURI().toString(),
								response.getStatusLine().toString() + "#"
										+ DensityUtil.getNetworkType(owner.context) +","+ DensityUtil.getApn(owner.context)
										+ "; redirect url: " + filename + ";\n message: "
										+ rst_msg + ";\n " + headers.toString());
			}
		} else {
			// 416 is not treated as an error here; the result stays false
			if (httpCode != HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE) {
				try {
					contentType = response.getEntity().getContentType()
							.getValue();
				} catch (Exception ex) {
					LogUtil.error("AbstractHttpApi", "HTTP Code: " + httpCode,
							ex);
				}
				request.abort();
				throw new NetworkException("网络错误: " + httpCode + ", 重试...",
						HttpHelper.readEntity(response.getEntity()))
						.setRequestInfo(request.getURI().toString(),
								response.getStatusLine().toString() + "#"
										+ DensityUtil.getNetworkType(owner.context) +","+ DensityUtil.getApn(owner.context)
										+ "; contentType = " + contentType);
			}
		}

		return handleResult;
	}

	/**
	 * The temp file sits beside the target; for example, "x.mp4" downloads into "x.mp4.tmp".
	 */
	private String getTempPath() {
		return owner.filePath + ".tmp";
	}

	public long getContentLength() {
		return contentLength;
	}

	public long getDownloadedLength() {
		return downloadedLength;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		// Records progress with state 4 when a length is known, then drops all listeners so later
		// notifications reach none.
		if (contentLength != 0)
			owner.saveProgress(owner.context, owner.url, contentLength,
					downloadedLength, owner.filePath,4);

		owner.listeners.clear();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean result = Boolean.FALSE;
		try {
			LogUtil.debug("FileDownHandler",
					"doInBackground URL=" + owner.url);

			// Referer is the download URL itself; any exception from building or running the
			// request becomes a false result.
			HttpGet request = new HttpGet(owner.url);
			request.addHeader("Referer", owner.url);
			addRangeHeader(request);

			result = executeRequest(request, 4);
		} catch (Exception e) {
			LogUtil.error("FileDownHandler",
					"download error", e);
			result = Boolean.FALSE;
		}

		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Listeners get the result only when a callback was supplied; the callback then hears that
		// the URL is done.
		if (owner.callback != null) {
			owner.notifyListeners(new ResultNotifier(this, result));
			owner.callback.onFinished(owner.url);
		}
	}

	@Override
	protected void onProgressUpdate(Long... values) {
		// Each progress batch moves state to 2 and passes values[0] as the total and values[1] as
		// the bytes so far.
		owner.state = 2;
		owner.notifyListeners(new ProgressNotifier(this, values));
		owner.saveProgress(owner.context, owner.url, values[0], values[1],
				owner.filePath,owner.state);
	}

	@Override
	protected void onPreExecute() {
		owner.notifyListeners(new StartNotifier(this));
	}

}
