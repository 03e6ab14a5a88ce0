/*
 * Adds read-only title and description text to the shared BaseBiaozhiGridItem fields.
 */
package com.quameto.bean;

/**
 * 交通标志格子, 带标题和说明.
 */
public class BiaozhiGridItem extends BaseBiaozhiGridItem {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
