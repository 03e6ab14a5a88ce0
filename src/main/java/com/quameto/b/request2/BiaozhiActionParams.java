/*
 * Serializable holder for a title, a JSON name and a page type, with getters only. The fixed
 * serialVersionUID keeps serialized forms compatible.
 */
package com.quameto.b.request2;

import java.io.Serializable;

public class BiaozhiActionParams implements Serializable {

    private static final long serialVersionUID = -3433445171418688647L;
    private String title;
    private String jsonName;
    private int pageType;

    public String getTitle() {
        return title;
    }

    public String getJsonName() {
        return jsonName;
    }

    public int getPageType() {
        return pageType;
    }


    @Override
    public String toString() {
        // Leaves out the title, and quotes the int pageType as though it were text.
        return "BiaozhiActionParams{" +
                "jsonName='" + jsonName + '\'' +
                ", pageType='" + pageType + '\'' +
                '}';
    }
}
