/*
 * Holds one practice category's title, icon resource id and a raw, untyped List of entries.
 * Callers must cast each element back to the type they stored.
 */
package com.quameto.bean;

import java.util.List;

/**
 * 分类练习的一类: 标题, 图标和其下的知识点.
 */
public class ClassficationExerciseData {
    private String title;
    /**
     * Resource id; reads 0 until setResId is called.
     */
    private int resId;
    private List subjectTypeEntities;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public List getSubjectTypeEntities() {
        return subjectTypeEntities;
    }

    public void setSubjectTypeEntities(List subjectTypeEntities) {
        this.subjectTypeEntities = subjectTypeEntities;
    }
}
