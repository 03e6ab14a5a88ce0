package com.quameto.b.request2;

/**
 * Plain holder of three strings whose setters all take a parameter named title.
 */
public class ActionInfo {
    private String actionA;
    private String actionB;
    private String actionC;

    public ActionInfo() {

    }

    public String getA() {
        return actionA;
    }

    public void setA(String title) {
        this.actionA = title;
    }

    public String getB() {
        return actionB;
    }

    public void setB(String title) {
        this.actionB = title;
    }

    public String getC() {
        return actionC;
    }

    public void setC(String title) {
        this.actionC = title;
    }
}
