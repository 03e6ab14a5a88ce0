/*
 * Request yielding a CarBrandList, keyed by an ActionInfo parameter.
 */
package com.quameto.b.request;

import com.quameto.bean.CarBrandList;
import com.quameto.b.request2.ActionInfo;

public interface CarBrandRequest extends Request<CarBrandList, ActionInfo> {}
