package com.quameto.bean.vip;

/**
 * 微信支付的结果. 代码中没有读取它的字段.
 */
public class VIPCheckWXPay {
}
