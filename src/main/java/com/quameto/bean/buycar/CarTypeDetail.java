/*
 * Car-type detail data: an ask-price URL read from askclassurl, and a list of SaleSort sections
 * read from grouplist. Each SaleSort holds a state id, a description read from statedesc, and
 * GroupCarType entries read from paramlist. The chain is therefore CarTypeDetail, then SaleSort,
 * then GroupCarType. SaleSort implements Serializable, but CarTypeDetail does not.
 */
package com.quameto.bean.buycar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarTypeDetail {

    /**
     * 车款询价url
     */
    @SerializedName("askclassurl")
    private String askClassUrl;

    /**
     * 车型参数数据
     */
    @SerializedName("grouplist")
    private List<SaleSort> saleSortList;

    public String getAskClassUrl() {
        return askClassUrl;
    }

    public void setAskClassUrl(String askClassUrl) {
        this.askClassUrl = askClassUrl;
    }

    /**
     * Each element is one sale-state section, and the car entries sit one level lower inside it.
     */
    public List<SaleSort> getSaleSortList() {
        return saleSortList;
    }

    public void setSaleSortList(List<SaleSort> saleSortList) {
        this.saleSortList = saleSortList;
    }

    /** 车辆销售状态*/
    public static class SaleSort implements Serializable {

        /** 销售状态Id*/
        private String state;

        /** 销售状态描述*/
        @SerializedName("statedesc")
        private String desc;

        /** 车辆信息*/
        @SerializedName("paramlist")
        private List<GroupCarType> groupCarTypeList;

        /**
         * No annotation, so this is read from the key "state".
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * The field is named desc, but its JSON key is statedesc.
         */
        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Read from paramlist; null when that key is absent.
         */
        public List<GroupCarType> getGroupCarTypeList() {
            return groupCarTypeList;
        }

        public void setGroupCarTypeList(List<GroupCarType> groupCarTypeList) {
            this.groupCarTypeList = groupCarTypeList;
        }
    }
}
