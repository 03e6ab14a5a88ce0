package com.quameto.bean.vip;

import com.quameto.bean.ApiBase;

/**
 * Parameterises ApiBase with VIPCheckWXPay and declares no members of its own.
 */
public class ApiVIPCheckWXPay extends ApiBase<VIPCheckWXPay> {
}
