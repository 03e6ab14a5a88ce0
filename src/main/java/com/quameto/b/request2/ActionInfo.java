package com.quameto.b.request2;

/**
 * The page of a country's car brands to load.
 */
public class ActionInfo {
    private String countryId;
    private String pageIndex;
    private String pageSize;

    public ActionInfo() {

    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
