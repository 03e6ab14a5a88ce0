package com.quameto.bean.vip;

/**
 * 代金券的状态. 代码中没有读取它的字段.
 */
public class VIPCheckVoucherStatus {
}
