/*
 * Supplies a home page section whose only content is the fixed bottom spacer layout.
 */
package com.quameto.mvp.activitys.home.exam.emptydiv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;

public class ExamEmptyBottomBasePage extends HomeBasePage {
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, so the container only supplies layout parameters and the inflated
        // view is returned unattached.
        View view = inflater.inflate(R.layout.basepage_exam_empty_bottom_div,container,false);
        return view;
    }
}
