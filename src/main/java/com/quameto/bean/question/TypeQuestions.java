/*
 * Pairs two TypeQuestionsTypeEntity values, moto and xiaochehuoche. Each has its own getter and
 * setter, and both are null until set.
 */
package com.quameto.bean.question;

public class TypeQuestions {

    private TypeQuestionsTypeEntity moto;
    private TypeQuestionsTypeEntity xiaochehuoche;

    public TypeQuestionsTypeEntity getMoto() {
        return moto;
    }

    public TypeQuestionsTypeEntity getXiaochehuoche() {
        return xiaochehuoche;
    }

    public void setMoto(TypeQuestionsTypeEntity moto) {
        this.moto = moto;
    }

    public void setXiaochehuoche(TypeQuestionsTypeEntity xiaochehuoche) {
        this.xiaochehuoche = xiaochehuoche;
    }

}
