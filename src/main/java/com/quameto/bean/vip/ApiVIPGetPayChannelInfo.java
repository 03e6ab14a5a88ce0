package com.quameto.bean.vip;

import com.quameto.bean.ApiBase;

/**
 * Parameterises ApiBase with VIPGetPayChannelInfo and declares no members of its own.
 */
public class ApiVIPGetPayChannelInfo extends ApiBase<VIPGetPayChannelInfo> {
}
