/*
 * Supplies a home page section made only of the empty divider layout, the same layout
 * ExamDriverBasePage inserts above its driver content.
 */
package com.quameto.mvp.activitys.home.exam.emptydiv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;

public class ExamEmptyDivBasePage extends HomeBasePage {
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.basepage_exam_empty_div,container,false);
        return view;
    }
}
