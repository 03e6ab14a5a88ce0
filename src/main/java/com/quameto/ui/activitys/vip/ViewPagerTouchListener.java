/*
 * Forwards each touch event it receives to the activity's ViewPager and returns whether the pager
 * handled it, so touches on another view can drive the pager.
 */
package com.quameto.ui.activitys.vip;

import android.view.MotionEvent;
import android.view.View;

class ViewPagerTouchListener
    implements android.view.View.OnTouchListener
{

    final VIPExpertCourseActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return activity.mViewPager.dispatchTouchEvent(motionevent);
    }

    ViewPagerTouchListener(VIPExpertCourseActivity activity)
    {
        super();
        this.activity = activity;
    }
}
