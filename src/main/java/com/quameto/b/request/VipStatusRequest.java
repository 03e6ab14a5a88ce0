/*
 * Request yielding the VIP check status, parameterised by a VipCheckRequest.
 */
package com.quameto.b.request;

import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.api.vip.VipCheckRequest;

public interface VipStatusRequest extends Request<VIPCheckStatus, VipCheckRequest> {}
