/*
 * Carries an int result code, a CircleItemInfo in the field ariticle, and a boolean flag, each
 * with a getter and a setter. The class implements Serializable, and ApiPostArticleResult binds it
 * as its ApiBase payload.
 */
package com.quameto.bean.examgroup;

import java.io.Serializable;

public class CircleItemInfoWrapper implements Serializable  {

    private int resultCode;
    private CircleItemInfo ariticle;

    private boolean isDriveGodNess;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public CircleItemInfo getAriticle() {
        return ariticle;
    }

    public void setAriticle(CircleItemInfo ariticle) {
        this.ariticle = ariticle;
    }

    public boolean isDriveGodNess() {
        return isDriveGodNess;
    }

    /**
     * For the boolean field isDriveGodNess, this setter pairs with the getter isDriveGodNess, so
     * the bean property name is driveGodNess.
     */
    public void setDriveGodNess(boolean isDriveGodNess) {
        this.isDriveGodNess = isDriveGodNess;
    }


}
