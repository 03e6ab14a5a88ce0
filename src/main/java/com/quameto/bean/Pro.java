package com.quameto.bean;

/**
 * 省份.
 */
public class Pro {
    public String id;
    public String name;
}
