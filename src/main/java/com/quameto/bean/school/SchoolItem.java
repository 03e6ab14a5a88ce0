/*
 * Driving-school list entry: a ready-to-show distance string and the CourseItem list of enrollable
 * classes, both read-only here.
 */
package com.quameto.bean.school;

import java.util.List;

/**
 * 驾校列表的一项: distance 为显示用的距离, courselist 为可报名的班型.
 */
public class SchoolItem extends BaseSchoolItem {
    private String distance;
    private List<CourseItem> courselist;

    public String getDistance() {
        return distance;
    }

    public List<CourseItem> getCourselist() {
        return courselist;
    }
}
