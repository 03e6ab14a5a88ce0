/*
 * Holds two nested string lists for the bus set. It has the same shape as the car, motorcrycle and
 * vanBun entities but is a separate type.
 */
package com.quameto.bean.question;

import java.util.List;

public class VipQuestionsBusEntity {

    /**
     * The outer list holds groups, and each inner list holds the strings of one group.
     */
    private List<List<String>> SubjectType1st;
    private List<List<String>> SubjectType4th;

    public List<List<String>> getSubjectType1st() {
        return SubjectType1st;
    }

    public List<List<String>> getSubjectType4th() {
        return SubjectType4th;
    }

    public void setSubjectType1st(List<List<String>> SubjectType1st) {
        this.SubjectType1st = SubjectType1st;
    }

    public void setSubjectType4th(List<List<String>> SubjectType4th) {
        this.SubjectType4th = SubjectType4th;
    }
}
