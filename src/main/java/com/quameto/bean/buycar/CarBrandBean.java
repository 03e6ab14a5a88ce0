/*
 * A car brand: id, name, icon URL and first letter. Each field's @SerializedName gives the
 * lowercase JSON key it is read from and written to. Java field names can be renamed freely, but
 * changing an annotation value changes the key that is parsed. The class is Serializable, so an
 * instance can be carried as a serialized value.
 */
package com.quameto.bean.buycar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarBrandBean implements Serializable {

    /**
     * 品牌ID
     */
    @SerializedName("brandid")
    private String brandId;

    /**
     * 品牌名
     */
    @SerializedName("brandname")
    private String brandName;

    /**
     * 品牌图标
     */
    @SerializedName("brandimg")
    private String brandPicUrl;

    /**
     * 品牌首字母
     */
    @SerializedName("firstletter")
    private String firstLetter;

    /**
     * Returns the value parsed from brandname, or null if that key was absent.
     */
    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandPicUrl() {
        return brandPicUrl;
    }

    public void setBrandPicUrl(String brandPicUrl) {
        this.brandPicUrl = brandPicUrl;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
