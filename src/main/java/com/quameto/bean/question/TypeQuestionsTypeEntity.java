/*
 * Holds two subject groupings, each a list of lists of TypeQuestionsTypeEntitySubjectTypeEntity.
 * Each grouping has its own separate list of title strings.
 */
package com.quameto.bean.question;

import java.util.List;

public class TypeQuestionsTypeEntity {
    /**
     * The outer list holds groups and each inner list holds the entries of one group. For example,
     * getSubjectType1st().get(1).get(0) is the first entry of the second group.
     */
    private List<List<TypeQuestionsTypeEntitySubjectTypeEntity>> SubjectType1st;
    /**
     * Stored apart from SubjectType1st, and no code here checks that its length matches the number
     * of groups.
     */
    private List<String> SubjectType1stTitles;
    private List<List<TypeQuestionsTypeEntitySubjectTypeEntity>> SubjectType4th;
    private List<String> SubjectType4thTitles;

    public List<List<TypeQuestionsTypeEntitySubjectTypeEntity>> getSubjectType1st() {
        return SubjectType1st;
    }

    public List<String> getSubjectType1stTitles() {
        return SubjectType1stTitles;
    }

    public List<List<TypeQuestionsTypeEntitySubjectTypeEntity>> getSubjectType4th() {
        return SubjectType4th;
    }

    public List<String> getSubjectType4thTitles() {
        return SubjectType4thTitles;
    }

    public void setSubjectType1st(List<List<TypeQuestionsTypeEntitySubjectTypeEntity>> SubjectType1st) {
        this.SubjectType1st = SubjectType1st;
    }

    public void setSubjectType1stTitles(List<String> SubjectType1stTitles) {
        this.SubjectType1stTitles = SubjectType1stTitles;
    }

    public void setSubjectType4th(List<List<TypeQuestionsTypeEntitySubjectTypeEntity>> SubjectType4th) {
        this.SubjectType4th = SubjectType4th;
    }

    public void setSubjectType4thTitles(List<String> SubjectType4thTitles) {
        this.SubjectType4thTitles = SubjectType4thTitles;
    }
}
