/*
 * Switches the group list to the tab the user checked, logs the choice, and then loads or replays
 * that tab's data.
 */
package com.quameto.ui.fragment.examgroup;

import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final GroupListFragment fragment;
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's tag must hold its request type as an Integer; a missing tag fails
        // the unboxing.
        fragment.mRequestType = (Integer) group.findViewById(checkedId).getTag();
        fragment.writeClientLogQuameto(fragment.mRequestType);
        // With no cached list for this type a fresh load starts; otherwise the cached info is
        // replayed through onReceiveData without a request.
        if (fragment.getArticles(fragment.mRequestType) == null) {
            fragment.lvCircleContainer.autoRefresh();
        } else {
            fragment.onReceiveData(fragment.getCircleInfo(fragment.mRequestType));
        }
    }
    
    TabCheckedListener(GroupListFragment grouplistfragment)
    {
        super();
        fragment = grouplistfragment;
    }
}
