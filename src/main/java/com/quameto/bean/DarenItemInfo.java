package com.quameto.bean;

/**
 * 一个学车达人, cityid 为所在城市.
 */
public class DarenItemInfo {
    public int cityid;
}
