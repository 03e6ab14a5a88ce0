/*
 * Car selection item exposing only a read-only tag string.
 */
package com.quameto.bean.buycar;

public class CarSelectBean {
    private String tag;

    public String getTag() {
        return tag;
    }
}
