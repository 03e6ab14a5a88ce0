/*
 * Holds the read-only list of Country entries, filled from outside.
 */
package com.quameto.bean;

import java.util.List;

public class CountryList {
    private List<Country> countrylist;

    public List<Country> getCountrylist() {
        return countrylist;
    }
}
