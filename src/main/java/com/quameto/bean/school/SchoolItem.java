package com.quameto.bean.school;

/**
 * 驾校列表的一项, distance 为显示用的距离.
 */
public class SchoolItem extends BaseSchoolItem {
    private String distance;

    public String getDistance() {
        return distance;
    }
}
