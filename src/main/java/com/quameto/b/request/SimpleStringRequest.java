/*
 * Request that takes a String parameter and returns no result value.
 */
package com.quameto.b.request;

public interface SimpleStringRequest extends Request<Void, String> {}
