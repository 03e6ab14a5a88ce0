/*
 * Signup statistics response whose result carries only the chat room cateid for the user's city.
 */
package com.quameto.bean.api;

import com.quameto.bean.ApiBase;

/**
 * 报名统计, 带所在城市聊天室的 cateid.
 */
public class ApiBaoMingStatistics extends ApiBase<ApiBaoMingStatistics.Statistics> {

    public static class Statistics {
        public String cateid;
    }
}
