/*
 * Request yielding VIP pay channel info from a map of string parameters.
 */
package com.quameto.b.request;

import com.quameto.bean.vip.VIPGetPayChannelInfo;

import java.util.HashMap;

public interface VipPayChannelRequest extends Request<VIPGetPayChannelInfo, HashMap<String, String>> {}
