/*
 * Request yielding VIP price data from a map of string parameters.
 */
package com.quameto.b.request;

import com.quameto.bean.vip.VIPGetPrice;

import java.util.HashMap;

public interface VipPriceRequest extends Request<VIPGetPrice, HashMap<String, String>> {}
