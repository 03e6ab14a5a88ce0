package com.quameto.bean.vip;

/**
 * 代金券是否可用. 代码中没有读取它的字段.
 */
public class CheckVoucherEnable {
}
