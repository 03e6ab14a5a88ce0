/*
 * Adds a numeric countryid and a display name to the shared grid item fields.
 */
package com.quameto.bean;

/**
 * 车标页的国家格子.
 */
public class Country extends BaseBiaozhiGridItem {
    private int countryid;
    private String name;

    public int getCountryid() {
        return countryid;
    }

    public String getName() {
        return name;
    }
}
