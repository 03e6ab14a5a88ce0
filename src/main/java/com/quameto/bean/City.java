/*
 * Holds a city with its province. The ids are strings, so compare them with equals, not ==. Every
 * field has a setter, so a City can be built locally as well as read from data, and Serializable
 * lets it be passed around whole.
 */
package com.quameto.bean;

import java.io.Serializable;

/**
 * 城市: id, 名称, 所属省份, 以及列表分组用的拼音首字母.
 */
public class City implements Serializable {
    private String id;
    private String name;
    private String proid;
    private String proname;
    /**
     * Has to be filled in before the list is grouped; nothing here derives it from name.
     */
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
