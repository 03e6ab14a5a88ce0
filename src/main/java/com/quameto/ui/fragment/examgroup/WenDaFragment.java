/*
 * Group list variant that supplies WenDaTabMap as its tabs and returns true from isWenDa.
 */
package com.quameto.ui.fragment.examgroup;

import java.util.Map;

public class WenDaFragment extends GroupListFragment{

    @Override
    protected Map<String, Integer> getTabInfo() {
        return new WenDaTabMap(this);
    }

    @Override
    protected boolean isWenDa() {
        return true;
    }
}
