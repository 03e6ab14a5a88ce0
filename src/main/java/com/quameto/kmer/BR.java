/*
 * Integer ids for data-binding variables. A binding's setVariable compares the id it receives
 * against these constants, so each name must map to a distinct value.
 */
package com.quameto.kmer;

/**
 * 数据绑定的变量和属性 id(数据绑定编译时生成的 BR, 这里手写).
 * 代码里直接写了数字: TimeShow 的 6/9/13/16 (day, hour, minute, second), setVariable 的 5/7/8/14.
 */
public class BR {
    public static final int addr = 1;
    /**
     * detail (2) and show (4) are the ids that ActivityClassTypeDetailBinding.setVariable accepts;
     * any other id there returns false.
     */
    public static final int detail = 2;
    public static final int info = 3;
    public static final int show = 4;
    public static final int item = 5;
    public static final int goods = 7;
    public static final int sign = 8;
    public static final int place = 14;
    public static final int examNumText = 10;
    public static final int exerciseProgress = 11;
    public static final int exerciseText = 12;
    public static final int scoreProgress = 15;
    public static final int scoreText = 17;
    public static final int showPassRate = 18;
    public static final int signOnclick = 19;
    public static final int specials = 20;
    public static final int timeShow = 21;
    public static final int vipOnclick = 22;
    public static final int vipPresenter = 23;
}
