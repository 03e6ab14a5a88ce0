/*
 * Plain holder for location, filter and paging values stored as strings.
 */
package com.quameto.b.request2;

public class ConfigBean {
    public String latitude;
    public String longitude;
    public String filterParams;
    public String pageIndex;
    public String pageSize;
}
