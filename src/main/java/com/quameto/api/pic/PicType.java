/*
 * Serializable holder describing one picture type: its name, ids for a line and a product, an int
 * type and a picture count. Each of the six fields has a getter and setter that store and return
 * the value unchanged, and the ints start at 0 and the strings at null until set.
 */
package com.quameto.api.pic;

import java.io.Serializable;

public class PicType implements Serializable {

    private String picTypeName;
    private String lineid;
    private String productId;
    private String picTypeId;
    private int type;
    private int picCount;

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public void setPicTypeName(String picTypeName) {
        this.picTypeName = picTypeName;
    }

    public String getPicTypeName() {
        return picTypeName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPicTypeId(String picTypeId) {
        this.picTypeId = picTypeId;
    }

    public String getPicTypeId() {
        return picTypeId;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public String getLineid() {
        return lineid;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }
}
