/*
 * Shows the driving-exam content for one kemu value as a home page section. It wraps an
 * ExamDriverLayout, places the shared empty divider above that layout's content, and passes the
 * kemu to the layout again each time the section becomes visible.
 */
package com.quameto.mvp.activitys.home.exam.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.ui.views.ExamDriverLayout;

public class ExamDriverBasePage extends HomeBasePage {
    private ExamDriverLayout layout  = null;
    private int kemu = -1;

    public ExamDriverBasePage(int kemuType){
        kemu = kemuType;
    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layout = new ExamDriverLayout(getContext());
        View rootView = layout.getRootView();
        // The layout has no parent yet, so getRootView returns the layout itself; its first child
        // must be a LinearLayout or this cast fails.
        LinearLayout ll = (LinearLayout)((ViewGroup)rootView).getChildAt(0);
        View div = inflater.inflate(R.layout.basepage_exam_empty_div,ll,false);
        ll.addView(div,0);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onVisiable() {
        super.onVisiable();
        layout.setCurrentKemu(kemu);
    }
}
