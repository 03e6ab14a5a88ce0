package com.quameto.bean.vip;

import com.quameto.bean.ApiBase;

/**
 * Parameterises ApiBase with VIPCheckVoucherStatus and declares no members of its own.
 */
public class ApiVIPCheckVoucherStatus extends ApiBase<VIPCheckVoucherStatus> {
}
