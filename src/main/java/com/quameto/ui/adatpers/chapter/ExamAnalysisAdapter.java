/*
 * Supplies its base adapter with analysis item views inflated from a layout, passing the context
 * and data list straight through.
 */
package com.quameto.ui.adatpers.chapter;

import android.content.Context;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.ui.adatpers.AbstractViewAdapter;
import com.quameto.ui.views.ExamAnalysisItemView;

import java.util.List;

/**
 * 题目解析Adapter. <br/>
 */
public class ExamAnalysisAdapter extends AbstractViewAdapter {

	/**
	 * 构造方法.
	 * 
	 * @param context Context.
	 * @param dataList 数据源.
	 **/
	public ExamAnalysisAdapter(Context context, List dataList) {
		super(context, dataList);
	}

	@Override
	protected ExamAnalysisItemView createItemView(Context context) {
		// The cast requires the layout's root view to be an ExamAnalysisItemView; any other root
		// throws ClassCastException.
		return (ExamAnalysisItemView) View.inflate(context, R.layout.view_exam_analysis_item, null);
	}
}
