/*
 * Holds three strings behind accessors whose names differ from the fields: countryId reads and
 * writes actionA, pageIndex reads and writes actionB, and pageSize reads and writes actionC.
 */
package com.quameto.b.request2;

public class ActionInfo {
    private String actionA;
    private String actionB;
    private String actionC;

    public ActionInfo() {

    }

    public String getCountryId() {
        return actionA;
    }

    public void setCountryId(String title) {
        this.actionA = title;
    }

    public String getPageIndex() {
        return actionB;
    }

    public void setPageIndex(String title) {
        this.actionB = title;
    }

    public String getPageSize() {
        return actionC;
    }

    public void setPageSize(String title) {
        this.actionC = title;
    }
}
