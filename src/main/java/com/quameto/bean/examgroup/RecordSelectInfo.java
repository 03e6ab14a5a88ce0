/*
 * Serializable option with five read-only strings: the target cateid, a uid, a title, the default
 * text and a logo.
 */
package com.quameto.bean.examgroup;

import java.io.Serializable;

/**
 * 学车记录可选的一类: 发到 cateid 分类, desc 为默认文字.
 */
public class RecordSelectInfo implements Serializable {
    private String cateid;
    /**
     * Carried alongside cateid; nothing here relates the two.
     */
    private String uid;
    private String title;
    private String desc;
    private String logo;

    public String getCateid() {
        return cateid;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLogo() {
        return logo;
    }
}
