package com.quameto.ui.adatpers.chapter;

import android.content.Context;

import com.quameto.bean.Chapter;

import java.util.List;

/**
 * 章节num Adapter.
 */
public class ChapterCountAdapter extends ChapterBaseAdapter {

	/**
	 * 构造方法.
	 *
	 * @param context Application.
	 * @param list List of Chapter.
	 */
	public ChapterCountAdapter(Context context, List<Chapter> list) {
		super(context, list);
	}
	
	@Override
	protected String getCountText(Chapter chapter) {
		// Shows the chapter's total question count.
		return "" + chapter.counts;
	}
}
