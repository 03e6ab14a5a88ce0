package com.dortefen.android.lib.http;

/**
 * A failed request: the message for the user, the body the server answered and, once
 * setRequestInfo is called, the address and the details of the attempt, all in getMessage.
 */
public class NetworkException extends Exception {

	private final String response;
	private String url;
	private String info;

	public NetworkException(String message) {
		this(message, null);
	}

	public NetworkException(String message, String response) {
		super(message);
		this.response = response;
	}

	public NetworkException setRequestInfo(String url, String info) {
		this.url = url;
		this.info = info;
		// Returns this so it can be chained in a throw.
		return this;
	}

	@Override
	public String getMessage() {
		// info is printed only when url is set, as "null" if it was never given.
		return super.getMessage() + (response == null ? "" : "; response: " + response)
				+ (url == null ? "" : "; url: " + url + "; " + info);
	}
}
