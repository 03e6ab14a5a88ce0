/*
 * Serializable holder of one car brand's text fields, set and read through plain accessors. The
 * accessor names drop the c prefix: getName and setName work on cname, getIcon and setIcon on
 * cicon, and getId and setId on cid.
 */
package com.quameto.api.pic;

import java.io.Serializable;

public class CarBrand2 implements Serializable {

    private String brandName;
    private String cname;
    private String cicon;
    private String cid;
    private int picCount;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getName() {
        return cname;
    }

    public void setName(String name) {
        this.cname = name;
    }

    public String getIcon() {
        return cicon;
    }

    public void setIcon(String iconUrl) {
        this.cicon = iconUrl;
    }

    public String getId() {
        return cid;
    }

    public void setId(String id) {
        this.cid = id;
    }
}
