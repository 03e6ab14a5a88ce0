/*
 * Serializable grid item that pairs an image address with an Action. Serializing an item also
 * serializes its action, so that object must be serializable too.
 */
package com.quameto.bean;

import java.io.Serializable;

public class BaseBiaozhiGridItem implements Serializable {
    /**
     * Fixed serialVersionUID: changing it makes earlier serialized forms fail to read back.
     */
    private static final long serialVersionUID = -4876527833862567277L;
    private Action action;
    private String imageurl;

    public Action getAction() {
        return action;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    @Override
    public String toString() {
        return "CountrylistEntity{" +
                "imageurl='" + imageurl + '\'' +
                ", action=" + action +
                '}';
    }
}
