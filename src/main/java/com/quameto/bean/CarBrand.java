/*
 * Adds a read-only brand name to the shared grid item fields.
 */
package com.quameto.bean;

/**
 * 车标页的品牌格子.
 */
public class CarBrand extends BaseBiaozhiGridItem {
    private String brandname;

    public String getBrandname() {
        return brandname;
    }
}
