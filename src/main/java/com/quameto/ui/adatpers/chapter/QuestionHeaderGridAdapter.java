/*
 * Extends the question-number grid with section headers: questions sharing a chapterName share one
 * header id, and each header shows that chapter name.
 */
package com.quameto.ui.adatpers.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.bean.Question;
import com.quameto.kmer.R;
import com.quameto.ui.views.stickygridheaders.StickyHeaderAdapter;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 练习模式时显示的数字Adapter. <br/>
 * 加上了顶部的标题，主要适用于章节练习.
 */
public class QuestionHeaderGridAdapter extends QuestionGridAdapter implements StickyHeaderAdapter {

	/**
	 * 构造方法.
	 *
	 * @param context Application.
	 * @param questions Question的List.
	 * @param index Question的index.
	 */
	public QuestionHeaderGridAdapter(Context context, List<Question> questions, int mode, int index) {
		super(context, questions, mode, index);
		assignHeaderIds();
	}

	/** 设置标头id. **/
	private void assignHeaderIds() {
		// Each headerId becomes the index of the first question with the same chapterName, e.g.
		// chapters A, A, B, A give ids 0, 0, 2, 0; a null name groups like any other key. Ids are
		// set only at construction, so lists later given to setQuestions keep whatever headerId
		// they already hold.
		if(questions != null) {
			LinkedHashMap<String, Integer> titlesiMap = new LinkedHashMap<String, Integer>();
			for(int i = 0;i < questions.size();i++) {
				String chapterName = questions.get(i).chapterName;
				if(!titlesiMap.containsKey(chapterName)) {
					titlesiMap.put(chapterName, i);
					questions.get(i).headerId = i;
				} else {
					questions.get(i).headerId = titlesiMap.get(chapterName);
				}
			}
		}
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder = null;
		if(convertView == null) {
			holder = new HeaderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_header, null);
			holder.headerText = (TextView) convertView.findViewById(R.id.header);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		holder.headerText.setText(questions.get(position).chapterName);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Reads the stored id, so a position outside the list throws.
		return questions.get(position).headerId;
	}
}
