/*
 * Read-only holder for a gift recipient's name, mobile number and delivery address, with getters
 * and no setters.
 */
package com.quameto.mvp.model.bean;

/**
 * 领取实物礼品的收货人, 电话和地址.
 */
public class WelfareAddr {
    private String name;
    private String mobile;
    private String address;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
