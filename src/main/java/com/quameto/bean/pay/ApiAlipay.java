/*
 * Holds one order string, readable and replaceable through its getter and setter.
 */
package com.quameto.bean.pay;

/**
 * 交给支付宝的订单串.
 */
public class ApiAlipay {
    private String payinfo;

    public String getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }
}
