/*
 * Orders PhotoItems by selectTime, earliest first, for PhotoAdapter.getSelectItems.
 */
package com.quameto.ui.activitys.examgroup.photo;

import com.quameto.bean.PhotoItem;

import java.util.Comparator;

class SelectTimeComparator implements Comparator{
    final PhotoAdapter adapter;

    SelectTimeComparator(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareSelectTime(PhotoItem a, PhotoItem b) {
        return  (int) (a.selectTime - b.selectTime);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Uses the raw Comparator type, so both arguments are cast and anything that is not a
        // PhotoItem throws ClassCastException.
        return compareSelectTime((PhotoItem) lhs, (PhotoItem) rhs);
    }
}
