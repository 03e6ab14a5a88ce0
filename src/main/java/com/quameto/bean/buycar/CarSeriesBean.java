package com.quameto.bean.buycar;

/**
 * 买车页的一个车系. 代码中没有读取它的字段.
 */
public class CarSeriesBean {
}
