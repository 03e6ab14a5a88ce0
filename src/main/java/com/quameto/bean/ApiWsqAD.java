/*
 * Bare data holder whose url, round and delay fields are public and are read and written directly.
 */
package com.quameto.bean;

public class ApiWsqAD {
	public String url;
	public int round;
	public long delay;
}
