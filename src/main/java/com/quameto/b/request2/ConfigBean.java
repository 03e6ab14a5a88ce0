package com.quameto.b.request2;

/**
 * The parameters of a school, coach or practice-partner list: position, filters and page.
 */
public class ConfigBean {
    public String latitude;
    public String longitude;
    public String filterParams;
    public String pageIndex;
    public String pageSize;
}
