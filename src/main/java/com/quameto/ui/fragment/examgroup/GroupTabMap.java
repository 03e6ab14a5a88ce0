/*
 * Three tab titles in iteration order, each mapped to a request type; the values 2, 1 and 3 do not
 * follow that order.
 */
package com.quameto.ui.fragment.examgroup;

import java.util.LinkedHashMap;

class GroupTabMap extends LinkedHashMap<String, Integer>{
    GroupTabMap(GroupListFragment grouplistfragment)
    {
        super();
        fragment = grouplistfragment;
        put("热门", 2);
        put("最新", 1);
        put("精华", 3);
    }
    
    final GroupListFragment fragment;
}
