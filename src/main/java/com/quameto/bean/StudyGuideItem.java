package com.quameto.bean;

/**
 * 学车指南的一项. icon 为 drawable 资源名.
 */
public class StudyGuideItem {
    /**
     * Type and action are not read in this class; action is a raw Action with no payload type.
     */
    public String type;
    public String title;
    public String desc;
    public String icon;
    public Action action;
}
