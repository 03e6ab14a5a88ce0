package com.quameto.b.request;

import java.io.Serializable;

/**
 * Serializable holder for circle details passed between screens.
 */
public class CircleInfo2 implements Serializable {

    /**
     * url has a setter but no getter, so its value cannot be read back through this class.
     */
    private String url;
    private String title;
    private String infoid;
    private String catetype;

    private boolean wenDaEnter;
    /**
     * bHomeEnter can be set but never read.
     */
    private boolean bHomeEnter;

    private boolean mShowInput;

    public String getCatetype() {
        return catetype;
    }

    public void setCatetype(String catetype) {
        this.catetype = catetype;
    }

    /**
     * The setter name is lower case, so bean-style property lookup will not map it to url.
     */
    public void seturl(String url) {
        this.url = url;
    }

    public void setHomeEnter(boolean bHomeEnter) {
        this.bHomeEnter = bHomeEnter;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getInfoid() {
        return infoid;
    }

    public boolean isWenDaEnter() {
        return wenDaEnter;
    }

    public void setWenDaEnter(boolean wenDaEnter) {
        this.wenDaEnter = wenDaEnter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setShowInput(boolean isShowInput) {
        mShowInput = isShowInput;
    }

    public boolean isShowInput() {
        return mShowInput;
    }

}
