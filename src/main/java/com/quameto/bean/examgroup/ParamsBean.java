/*
 * Mutable holder for the one info id handed to comment list items.
 */
package com.quameto.bean.examgroup;

/**
 * 评论列表项需要的参数: 所属资讯的 id.
 */
public class ParamsBean {
    private String infoId;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }
}
