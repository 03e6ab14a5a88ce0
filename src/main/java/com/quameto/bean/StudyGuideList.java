/*
 * Study guide content as named groups, each holding its own list of StudyGuideItem entries.
 */
package com.quameto.bean;

import java.util.List;

/**
 * 学车指南: 按名称分组的指南条目.
 */
public class StudyGuideList {
    public List<GuideItem> guideItems;

    public static class GuideItem {
        public String name;
        public List<StudyGuideItem> datas;
    }
}
