package com.quameto.ui.adatpers.chapter;

import android.content.Context;

import com.quameto.bean.Chapter;

import java.util.List;

/**
 * 章节收藏Adapter.
 */
public class CollectChapterAdapter extends ChapterBaseAdapter {
	
	/**
	 * 构造方法.
	 *
	 * @param context Application.
	 * @param list List of Chapter.
	 */
	public CollectChapterAdapter(Context context, List<Chapter> list) {
		super(context, list);
	}
	
	@Override
	protected String getCountText(Chapter chapter) {
		// Shows how many of the chapter's questions are in favorites.
		return "" + chapter.collectCounts;
	}
}
