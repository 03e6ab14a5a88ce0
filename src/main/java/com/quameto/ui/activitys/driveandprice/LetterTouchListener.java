package com.quameto.ui.activitys.driveandprice;

import com.quameto.bean.newcar.CarBrandAllListEntity;
import com.quameto.ui.views.OnTouchingLetterChangedListener;

import java.util.List;
import java.util.Map;

/**
 * Scrolls the brand list to the section of the touched letter.
 */
class LetterTouchListener implements OnTouchingLetterChangedListener {
    final SelectCarBrand activity;

    LetterTouchListener(SelectCarBrand activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Each earlier section adds its brands plus one header row.
        int position = 0;
        // Relies on the map iterating in display order; a letter missing from the map leaves the
        // list where it is.
        for (Map.Entry<String, List<CarBrandAllListEntity>> entry : activity.mCurrentMaps.entrySet()) {
            if (entry.getKey().equals(s)) {
                activity.mBrandList.setSelection(position);
                break;
            }
            // For sections A with 3 brands and B with 2, B starts at row 4 and C at row 7.
            position += entry.getValue().size() + 1;
        }
    }
}
