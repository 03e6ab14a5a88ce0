/*
 * Deserialised page of coach items: infolist plus BaseSchlPageList's paging fields.
 */
package com.quameto.bean.school;

import java.util.List;

public class CoachItemList extends BaseSchlPageList {
    private List<CoachItem> infolist;

    public List<CoachItem> getInfolist() {
        return infolist;
    }
}
