/*
 * Scrolls the city list to the section of the letter touched on the index bar.
 */
package com.quameto.ui.activitys;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.quameto.ui.views.OnTouchingLetterChangedListener;

class CityLetterSelectListener
    implements OnTouchingLetterChangedListener {

    final SetCityActivity activity;

    CityLetterSelectListener(SetCityActivity setcityactivity)
    {
        activity = setcityactivity;
    }

    @Override
    public void onTouchingLetterChanged(String s)
    {
        // list position of a letter's section: each earlier section adds its cities plus one header row
        int i = 0;
        // Relies on mCurrentMaps iterating in the list's section order. Example: section A with 3
        // cities and section B with 2 put C's header at 0+4+3 = 7. A letter with no matching key
        // leaves the list where it is.
        for(Iterator iterator = activity.mCurrentMaps.entrySet().iterator(); iterator.hasNext();)
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            if(((String)entry.getKey()).equals(s))
            {
                activity.listView.setSelection(i);
                break;
            }
            i += ((List)entry.getValue()).size() + 1;
        }
    }
}
