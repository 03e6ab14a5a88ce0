/*
 * Four tab titles mapped to request types 0 to 3. LinkedHashMap keeps insertion order, so
 * iteration follows the put order.
 */
package com.quameto.ui.fragment.examgroup;

import java.util.LinkedHashMap;

class GodNessTabMap extends LinkedHashMap<String, Integer>{
    GodNessTabMap(GodNessFragment godnessfragment) {
        super();
        fragment = godnessfragment;
        put("当期", 0);
        put("最新", 1);
        put("排行榜", 2);
        put("往季女神", 3);
    }

    final GodNessFragment fragment;
}
