/*
 * Holds one circle broadcast entry as plain mutable fields: four strings and an Action typed with
 * CircleInfo2. Each setter stores its argument as given and each getter returns that same
 * reference, so fields never set read back as null.
 */
package com.quameto.bean.examgroup;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.Action;

/**
 * 圈子播报帖Model
 */
public class GroupItemInfo {

    /**
     * cateid is a String here, while RecordInfoList.RecordInfo keeps a field of the same name as
     * an int, so values moved between the two need converting.
     */
    private String cateid;
    private String text;
    private String normalicon;
    private String hightedicon;
    private Action<CircleInfo2> action;

    public Action<CircleInfo2> getAction() {
        return action;
    }

    public String getCateid() {
        return cateid;
    }

    public String getHightedicon() {
        return hightedicon;
    }

    public String getNormalicon() {
        return normalicon;
    }

    public String getText() {
        return text;
    }

    public void setAction(Action<CircleInfo2> action) {
        this.action = action;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setHightedicon(String hightedicon) {
        this.hightedicon = hightedicon;
    }

    public void setNormalicon(String normalicon) {
        this.normalicon = normalicon;
    }

    public void setText(String text) {
        this.text = text;
    }


}
