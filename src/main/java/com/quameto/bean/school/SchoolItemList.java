/*
 * Extends BaseSchlPageList with a list of SchoolItem entries. The list is held by reference and
 * printed by toString.
 */
package com.quameto.bean.school;

import java.util.List;

public class SchoolItemList extends BaseSchlPageList {
    private List<SchoolItem> infolist;

    public List<SchoolItem> getInfolist() {
        return this.infolist;
    }

    public void setInfolist(List<SchoolItem> infolist) {
        this.infolist = infolist;
    }

    @Override
    public String toString() {
        // Does not call super.toString, so none of the inherited state appears in the output.
        return "SchoolItemList{, infolist=" + this.infolist + "}";
    }
}
