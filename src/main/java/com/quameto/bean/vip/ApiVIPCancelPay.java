package com.quameto.bean.vip;

import com.quameto.bean.ApiBase;

/**
 * Parameterises ApiBase with Void, so the only payload value it can hold is null.
 */
public class ApiVIPCancelPay extends ApiBase<Void> {
}
