/*
 * Lazily created singleton that holds CityFilterListener objects and forwards each city change to
 * all of them in registration order.
 */
package com.quameto.location;

import com.quameto.bean.City;

import java.util.ArrayList;
import java.util.List;

public class CityFilterManager {

    private static CityFilterManager instance;
    private List<CityFilterListener> listeners = new ArrayList<>();

    private CityFilterManager() {
    }

    public static CityFilterManager getInstance() {
        if (instance == null) {
            instance = new CityFilterManager();
        }
        return instance;
    }

    /**
     * Listeners run synchronously in the order they were added. A listener that adds or removes
     * one during this loop changes the ArrayList while it is iterated, which makes the iterator
     * throw ConcurrentModificationException.
     */
    public void notifyCityChanged(City city) {
        for (CityFilterListener listener : listeners) {
            listener.onFilterCityChanged(city);
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice; removeListener drops only
     * the first occurrence.
     */
    public void addListener(CityFilterListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CityFilterListener listener) {
        listeners.remove(listener);
    }

}
