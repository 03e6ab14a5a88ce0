package com.quameto.bean.vip;

import com.quameto.bean.ApiBase;

/**
 * Parameterises ApiBase with VIPCheckPayResult and declares no members of its own.
 */
public class ApiVIPCheckPayResult extends ApiBase<VIPCheckPayResult> {
}
