/*
 * Serializable root that wraps a single list entity, which holds one page of articles.
 */
package com.quameto.bean;

import java.io.Serializable;

public class DriverNewsContent implements Serializable {
    private DriverNewsContent$ListEntity list;

    public DriverNewsContent$ListEntity getList() {
        return list;
    }

    public void setList(DriverNewsContent$ListEntity list) {
        this.list = list;
    }

}
