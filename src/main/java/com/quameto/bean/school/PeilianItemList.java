/*
 * Deserialised page of practice-partner items, with BaseSchlPageList's paging fields.
 */
package com.quameto.bean.school;

import java.util.List;

public class PeilianItemList extends BaseSchlPageList {
    private List<PeilianItem> infolist;

    public List<PeilianItem> getInfolist() {
        return infolist;
    }
}
