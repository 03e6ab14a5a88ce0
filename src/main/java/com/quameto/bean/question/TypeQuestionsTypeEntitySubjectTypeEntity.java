/*
 * Holds one subject entry as three strings, keyName, keyDesc and questionMark, with plain getters
 * and setters. It is Serializable, unlike the TypeQuestions containers that hold it.
 */
package com.quameto.bean.question;

import java.io.Serializable;

public class TypeQuestionsTypeEntitySubjectTypeEntity implements Serializable{

    private String keyDesc;
    private String keyName;
    private String questionMark;

    public String getKeyDesc() {
        return keyDesc;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getQuestionMark() {
        return questionMark;
    }

    public void setKeyDesc(String keyDesc) {
        this.keyDesc = keyDesc;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setQuestionMark(String questionMark) {
        this.questionMark = questionMark;
    }
}
