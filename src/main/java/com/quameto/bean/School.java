/*
 * Holds a school's id, name and pinyin, all as strings with setters. The pinyin is not derived
 * from name, so it has to be filled in before the list is sorted or filtered by it.
 */
package com.quameto.bean;

/**
 * 驾校, pinyin 用于排序和筛选.
 */
public class School {
    private String id;
    private String name;
    private String pinyin;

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

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
