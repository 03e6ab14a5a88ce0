/*
 * Wraps CarBrandList one level down, under list, matching the nested response.
 */
package com.quameto.bean;

public class CarBrandListEntry {
    private CarBrandList list;

    public CarBrandList getList() {
        return list;
    }
}
