/*
 * One manufacturer section of car series. It holds the factory name read from factoryname and the
 * series list read from seriesitem.
 */
package com.quameto.bean.buycar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 相应分组的车系信息
 */
public class GroupCarSeries {

    /**
     * 厂商名称分组
     */
    @SerializedName("factoryname")
    private String GroupName;

    /***
     * 相应分组下的车系信息
     */
    @SerializedName("seriesitem")
    private List<CarSeriesBean> seriesList;

    public String getGroupName() {
        return GroupName;
    }

    /**
     * Assigns the capitalised field GroupName directly, without this, because the parameter name
     * differs only in case.
     */
    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public List<CarSeriesBean> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<CarSeriesBean> seriesList) {
        this.seriesList = seriesList;
    }
}
