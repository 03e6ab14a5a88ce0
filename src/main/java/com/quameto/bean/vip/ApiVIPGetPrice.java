package com.quameto.bean.vip;

import com.quameto.bean.ApiBase;

/**
 * Parameterises ApiBase with VIPGetPrice and declares no members of its own.
 */
public class ApiVIPGetPrice extends ApiBase<VIPGetPrice> {
}
