/*
 * Three tab titles in insertion order, mapped to request types 2, 4 and 5.
 */
package com.quameto.ui.fragment.examgroup;

import java.util.LinkedHashMap;

class WenDaTabMap extends LinkedHashMap<String, Integer>{
    WenDaTabMap(WenDaFragment wendafragment)
    {
        super();
        fragment = wendafragment;
        put("热门", 2);
        put("已解决", 4);
        put("未解决", 5);
    }
    
    final WenDaFragment fragment;
}
