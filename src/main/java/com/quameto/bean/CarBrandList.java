/*
 * Holds the read-only list of CarBrand entries, filled from outside.
 */
package com.quameto.bean;

import java.util.List;

public class CarBrandList {
    private List<CarBrand> brandlist;

    public List<CarBrand> getBrandlist() {
        return brandlist;
    }
}
