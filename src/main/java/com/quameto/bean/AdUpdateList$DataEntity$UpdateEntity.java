/*
 * Leaf of the AdUpdateList tree: a description string and a Tips object, each null until set.
 */
package com.quameto.bean;

public class AdUpdateList$DataEntity$UpdateEntity {
    private String desc;
    private Tips tips;

    public String getDesc() {
        return desc;
    }

    public Tips getTips() {
        return tips;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }

}
