/*
 * Holds the list of BiaozhiCategoryItem entries; read-only, filled from outside.
 */
package com.quameto.bean;

import java.util.List;

public class BiaozhiCategoryList {
    private List<BiaozhiCategoryItem> categorylist;

    public List<BiaozhiCategoryItem> getCategorylist() {
        return categorylist;
    }
}
