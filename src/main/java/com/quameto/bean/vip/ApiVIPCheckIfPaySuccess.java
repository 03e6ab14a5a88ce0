package com.quameto.bean.vip;

import com.quameto.bean.ApiBase;

/**
 * Parameterises ApiBase with VIPCheckIfPaySuccess and declares no members of its own.
 */
public class ApiVIPCheckIfPaySuccess extends ApiBase<VIPCheckIfPaySuccess> {
}
