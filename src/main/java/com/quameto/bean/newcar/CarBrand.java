/*
 * Holds two lists of CarBrandAllListEntity, allList and hotList. Each list is set and read whole
 * through its accessors, and both are null until set.
 */
package com.quameto.bean.newcar;

import java.io.Serializable;
import java.util.List;

/** 全部车品牌及全部数据
 *
 */
public class CarBrand implements Serializable {
    private List<CarBrandAllListEntity> allList;
    private List<CarBrandAllListEntity> hotList;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up here.
     */
    public List<CarBrandAllListEntity> getAllList() {
        return allList;
    }

    public List<CarBrandAllListEntity> getHotList() {
        return hotList;
    }

    public void setAllList(List<CarBrandAllListEntity> allList) {
        this.allList = allList;
    }

    public void setHotList(List<CarBrandAllListEntity> hotList) {
        this.hotList = hotList;
    }

}
