/*
 * Training-ground reply: the result wraps the cdaddress list, each Place holding a name and an
 * address.
 */
package com.quameto.mvp.model.bean;

import com.quameto.bean.ApiBase;

import java.util.List;

/**
 * 驾校的训练场地址列表.
 */
public class ApiAddrList extends ApiBase<ApiAddrList.Addr> {

    public static class Addr {
        public List<Place> cdaddress;
    }

    /** 一个训练场 */
    public static class Place {
        public String name;
        public String address;
    }
}
