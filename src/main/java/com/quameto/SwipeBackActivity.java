/*
 * A base activity that subclasses extend to get swipe-to-close and home-key broadcasting. onCreate
 * builds a gesture detector and a home-key watcher. dispatchTouchEvent passes touches to the
 * detector only while swipe-back is enabled, and the detector finishes the activity on a
 * qualifying rightward fling. The watcher is started in onResume and stopped in onPause. While it
 * runs, each home press posts Boolean true on the default EventBus.
 */
package com.quameto;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import de.greenrobot.event.EventBus;
import com.quameto.common.HomeKeyWatcher;

public class SwipeBackActivity extends FragmentActivity {

    private GestureDetector detector;

    private HomeKeyWatcher mHomeWatcher;

    private String currentName;

    /**
     * Starts false, so every touch goes straight to the views until a subclass calls
     * setSwipeBackEnable(true).
     */
    private boolean enable = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentName = getClass().getName();
        detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                if (!enable) {
                    return false;
                }

                // A fast rightward fling across more than a third of the screen closes the page
                if ((e2.getX() - e1.getX()) > getResources().getDisplayMetrics().widthPixels / 3
                        && (e2.getY() - e1.getY()) < (e2.getX() - e1.getX()) && velocityX > 1500) {
                    // Example: on a 1080-pixel-wide screen the finger must move more than 360
                    // pixels right (integer division) at more than 1500 px/s along x. The y
                    // difference is signed, so upward drift of any size passes, while downward
                    // drift must stay below the horizontal travel.
                    finish();
                    return true;
                }

                return false;
            }
        });
        
        // Home key presses are broadcast as a Boolean true through EventBus so that other
        // screens can react.
        mHomeWatcher = new HomeKeyWatcher(this);
        mHomeWatcher.setHomeKeyListener(new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onHomeLongPressed() {
            }

            @Override
            public void onHomePressed() {
                EventBus.getDefault().post(Boolean.valueOf(true));
            }
        });
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with startWatch in onResume, so watching is stopped each time the activity leaves
        // the foreground.
        mHomeWatcher.stopWatch();
        }
    @Override
    protected void onResume() {
        super.onResume();
        mHomeWatcher.startWatch();
        }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The null check covers touches that arrive before onCreate has built the detector. When
        // the detector reports the event handled, the views never receive it.
        if(enable && detector != null && detector.onTouchEvent(ev)){
            return  true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes effect on the next touch event, so subclasses may switch it at any time after
     * creation.
     */
    protected void setSwipeBackEnable(boolean enable){
        this.enable = enable;
    }
}
