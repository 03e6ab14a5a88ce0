/*
 * Holds a Location-typed mapaddr button, a raw rountline button and a list of tel strings, each
 * null until its setter runs.
 */
package com.quameto.bean.detail;

import com.quameto.bean.Location;
import com.quameto.bean.TextButton;

import java.util.List;

/**
 * 驾校 汽车详情页面信息区类
 */
public class DetailBaseInfoArea {

    private TextButton<Location> mapaddr;
    private TextButton rountline;
    /**
     * 电话信息
     */
    private List<String> tel;

    public void setMapaddr(TextButton<Location> mapaddr) {
        this.mapaddr = mapaddr;
    }

    public void setRountline(TextButton rountline) {
        this.rountline = rountline;
    }

    public void setTel(List<String> tel) {
        this.tel = tel;
    }

    public TextButton<Location> getMapaddr() {
        return mapaddr;
    }

    public TextButton getRountline() {
        return rountline;
    }

    /**
     * Returns the stored list itself, so caller edits change this object's data.
     */
    public List<String> getTel() {
        return tel;
    }

}
