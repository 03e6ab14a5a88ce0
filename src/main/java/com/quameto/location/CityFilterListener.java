/*
 * Callback that CityFilterManager calls on each registered listener when the filter city changes.
 */
package com.quameto.location;

import com.quameto.bean.City;

public interface CityFilterListener {
    void onFilterCityChanged(City city);
}
