package com.quameto.bean.vip;

import com.quameto.bean.ApiBase;

/**
 * Parameterises ApiBase with VIPCheckStatus and declares no members of its own.
 */
public class ApiVIPCheckStatus extends ApiBase<VIPCheckStatus> {
}
