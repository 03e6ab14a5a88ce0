/*
 * Pairs a Detail$OtherEntity with a DetailInfo through getters and setters; since neither class
 * overrides toString, toString prints their default identity strings.
 */
package com.quameto.bean.detail;

/**
 * 驾校 汽车详情类
 */
public class Detail {

    private Detail$OtherEntity other;
    private DetailInfo info;

    public void setOther(Detail$OtherEntity other) {
        this.other = other;
    }

    public void setInfo(DetailInfo info) {
        this.info = info;
    }

    public Detail$OtherEntity getOther() {
        return other;
    }

    public DetailInfo getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "Detail{" +
                "other=" + other +
                ", info=" + info +
                '}';
    }
}
