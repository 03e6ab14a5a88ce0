/*
 * Orders City objects by their sort letters, lower-casing both so case is ignored; the untyped
 * compare casts both arguments to City, so any other type throws ClassCastException.
 */
package com.quameto.ui.activitys;

import com.quameto.bean.City;

import java.util.Comparator;

public class CitySortComparator implements Comparator {
    private final SetCityActivity activity;

    public CitySortComparator(SetCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareCities((City) obj1, (City) obj2);
    }

    public int compareCities(City city1, City city2) {
        return city1.getSortLetters().toLowerCase().compareTo(
                city2.getSortLetters().toLowerCase());
    }
}
