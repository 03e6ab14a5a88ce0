/*
 * One first-letter section of a brand list. It holds the shared letter from firstletter and that
 * section's CarBrandBean entries from brands.
 */
package com.quameto.bean.buycar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupCarBrand {

    /**
     * 根据品牌首字母分组
     */
    @SerializedName("firstletter")
    private String firstLetter;

    /**
     * 相应分组下的品牌列表信息
     */
    @SerializedName("brands")
    private List<CarBrandBean> carBrandBeanList;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * Each brand also carries its own firstLetter, which is separate from this section's letter.
     */
    public List<CarBrandBean> getCarBrandBeanList() {
        return carBrandBeanList;
    }

    public void setCarBrandBeanList(List<CarBrandBean> carBrandBeanList) {
        this.carBrandBeanList = carBrandBeanList;
    }
}
