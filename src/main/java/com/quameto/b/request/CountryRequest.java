/*
 * Request yielding a CountryList, keyed by an ActionInfo parameter.
 */
package com.quameto.b.request;

import com.quameto.bean.CountryList;
import com.quameto.b.request2.ActionInfo;

public interface CountryRequest extends Request<CountryList, ActionInfo> {}
