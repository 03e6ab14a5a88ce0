package com.quameto.bean;

/**
 * Result wrapper holding one newdiscuss entity.
 */
public class ApiEvaluate$ResultEntity {
    private ApiEvaluate$ResultEntity$NewdiscussEntity newdiscuss;

    public ApiEvaluate$ResultEntity$NewdiscussEntity getNewdiscuss() {
        return newdiscuss;
    }

    public void setNewdiscuss(ApiEvaluate$ResultEntity$NewdiscussEntity newdiscuss) {
        this.newdiscuss = newdiscuss;
    }

}
