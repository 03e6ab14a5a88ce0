/*
 * Shows the licence types in a grid built by CarTypeAdapter. Taps are handled by
 * CarTypeItemClickListener, which is given both this activity and the adapter.
 */
package com.quameto.ui.activitys.exercise;

import android.widget.GridView;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.CarTypeAdapter;

/**
 * 选择驾照类型; 选中的类型以 "carType" 带回, result code 为 1.
 */
public class ChoiceCarTypeActivity extends BaseActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_choice_car_type;
    }

    @Override
    protected String getSubTitle() {
        return "选择驾照类型";
    }

    @Override
    protected void afterOnCreate() {
        CarTypeAdapter adapter = new CarTypeAdapter(mContext);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        // The listener is handed the same adapter instance that fills the grid.
        gridView.setOnItemClickListener(new CarTypeItemClickListener(this, adapter));
    }
}
