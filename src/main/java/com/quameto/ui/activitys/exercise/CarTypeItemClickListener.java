/*
 * Item click listener for the car-type picker. The tapped row's string is returned to the caller
 * as the carType extra with result code 1, and the picker activity then closes.
 */
package com.quameto.ui.activitys.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.ui.adatpers.CarTypeAdapter;

class CarTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceCarTypeActivity activity;
    final CarTypeAdapter adapter;

    CarTypeItemClickListener(ChoiceCarTypeActivity activity, CarTypeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at this position must be a String, or the cast throws.
        String carType = (String) adapter.getItem(position);
        Intent i = new Intent();
        i.putExtra("carType", carType);
        // The caller must check for result code 1, not RESULT_OK, which is -1.
        activity.setResult(1, i);
        activity.finish();
    }
}
