package com.quameto.ui.adatpers.chapter;

import android.content.Context;

import com.quameto.bean.Chapter;

import java.util.List;

/**
 * 移除错题的Adapter.
 */
public class RemoveChapterAdapter extends ChapterBaseAdapter {
	
	/**
	 * 构造方法.
	 *
	 * @param context Application.
	 * @param list List of Chapter.
	 */
	public RemoveChapterAdapter(Context context, List<Chapter> list) {
		super(context, list);
	}
	
	@Override
	protected String getCountText(Chapter chapter) {
		// Shows the chapter's remove count.
		return "" + chapter.removeCounts;
	}
}
