/*
 * Feeds a ListView with one row per exam result from a list of ApiSaiboExamDetail. Each row shows
 * the course name and a score line colored and worded by pass or fail; passed exams also show a
 * rank line computed from the score, with part of its text drawn red. A connecting line view gets
 * a top margin on the first row only.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quameto.bean.ApiSaiboExamDetail;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class SaiboProgressAdapter extends BaseAdapter {
    private List<ApiSaiboExamDetail> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    public SaiboProgressAdapter(Context context, List<ApiSaiboExamDetail> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    /**
     * Colors characters 7 up to 10 red; the formatted text must be at least 10 characters long, or
     * setSpan throws.
     */
    private void setHighlightedText(TextView textView, String pattern){
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(pattern);
        span.setSpan(new ForegroundColorSpan(Color.RED), 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of throwing.
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApiSaiboExamDetail examDetail = items.get(position);
        SaiboProgressViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new SaiboProgressViewHolder(this);
            convertView = inflater.inflate(R.layout.layout_saibo_progress_detail_item,null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.scoreText = (TextView) convertView.findViewById(R.id.tv_sorce);
            viewHolder.rankText = (TextView) convertView.findViewById(R.id.tv_progress_rank);
            viewHolder.linkLine = convertView.findViewById(R.id.saibo_link_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SaiboProgressViewHolder) convertView.getTag();
        }

        FrameLayout.LayoutParams lineParams = (FrameLayout.LayoutParams) viewHolder.linkLine.getLayoutParams();
        // The margin is reset to zero on other rows because a recycled first-row view would
        // otherwise keep its top offset.
        if (position == 0) {
            lineParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.saibo_link_line_margin_top), 0, 0);
        } else {
            lineParams.setMargins(0, 0, 0, 0);
        }
        viewHolder.linkLine.setLayoutParams(lineParams);

        viewHolder.titleText.setText(examDetail.course);
        // Any nonzero ispass counts as passed.
        if (examDetail.ispass != 0) {
            viewHolder.rankText.setVisibility(View.VISIBLE);
            viewHolder.scoreText.setTextColor(context.getResources().getColor(R.color.common_green2));
        } else {
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.scoreText.setTextColor(context.getResources().getColor(R.color.red));
        }
        // Integer math truncates toward zero: score 95 gives 92 + 30 / 10 = 95, score 91 gives 92
        // + 0 = 92, and score 80 gives 92 - 6 = 86.
        int rank = 92 + (examDetail.score - 90) * 6 / 10;
        String rankTxt = rank + context.getString(R.string.percent);
        setHighlightedText(viewHolder.rankText,context.getString(R.string.saibo_progress_rank,rankTxt));
        // The score string takes the score and the pass or fail word as its two format arguments.
        viewHolder.scoreText.setText(context.getString(R.string.saibo_exam_sorce_info,examDetail.score,examDetail.ispass != 0 ? context.getString(R.string.saibo_exam_sorce_success) : context.getString(R.string.saibo_exam_sorce_fiald)));
        return convertView;
    }


}
