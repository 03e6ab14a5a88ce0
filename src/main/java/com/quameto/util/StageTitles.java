/*
 * Plain constant tables that callers index directly, so an index past an array's end throws.
 */
package com.quameto.util;

/**
 * 专家课程的阶段和章节名称, indexed from 0.
 */
public class StageTitles {
    /**
     * 阶段序号, as in "第%s阶段".
     */
    public static final String[] TITLES = {"一", "二", "三", "四", "五"};

    public static final String[] PHASE_NAMES = {"第一阶段", "第二阶段", "第三阶段", "第四阶段", "第五阶段"};

    /**
     * Ten entries, so chapter indexes run 0 to 9.
     */
    public static final String[] chapterNames = {"第一章", "第二章", "第三章", "第四章", "第五章", "第六章", "第七章",
            "第八章", "第九章", "第十章"};
}
