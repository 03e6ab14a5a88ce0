/*
 * Holds the read-only list of hot cities as City entries.
 */
package com.quameto.bean;

import java.util.List;

/**
 * 热门城市.
 */
public class HotCity {
    private List<City> data;

    public List<City> getData() {
        return data;
    }
}
