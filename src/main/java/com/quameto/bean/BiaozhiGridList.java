/*
 * Declared as ArrayList rather than List, so the field's own type is Serializable and the list
 * serializes along with this object.
 */
package com.quameto.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一类交通标志, 会整体放进 Intent 传给详情页.
 */
public class BiaozhiGridList implements Serializable {
    private ArrayList<BiaozhiGridItem> biaozhilist;

    public ArrayList<BiaozhiGridItem> getBiaozhilist() {
        return biaozhilist;
    }
}
