/*
 * Read-only order reply: out_trade_no is the order number and payinfo is the string passed to the
 * pay channel.
 */
package com.quameto.bean.vip;

/**
 * 下单后的订单号和交给支付渠道的订单串.
 */
public class VIPGetPayChannelInfo {
    private String out_trade_no;
    private String payinfo;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPayinfo() {
        return payinfo;
    }
}
