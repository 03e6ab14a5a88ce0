/*
 * Both entity fields start null. newdiscuss can be replaced through its setter, but gouche has
 * only a getter, and no code here assigns it.
 */
package com.quameto.bean;

/**
 * Result wrapper holding the newdiscuss and gouche entities.
 */
public class ApiEvaluate$ResultEntity {
    private ApiEvaluate$ResultEntity$NewdiscussEntity newdiscuss;
    private ApiEvaluate$ResultEntity$GoucheEntity gouche;

    public ApiEvaluate$ResultEntity$NewdiscussEntity getNewdiscuss() {
        return newdiscuss;
    }

    public ApiEvaluate$ResultEntity$GoucheEntity getGouche() {
        return gouche;
    }

    public void setNewdiscuss(ApiEvaluate$ResultEntity$NewdiscussEntity newdiscuss) {
        this.newdiscuss = newdiscuss;
    }

}
