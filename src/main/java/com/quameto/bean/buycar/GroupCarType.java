package com.quameto.bean.buycar;

/**
 * 按分组排列的车型. 代码中没有读取它的字段.
 */
public class GroupCarType {
}
