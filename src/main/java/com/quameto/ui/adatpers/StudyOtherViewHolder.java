/*
 * Holds the title, description and icon views of a RecyclerView row. The constructor finds all
 * three once by id, so binding code can set them without repeating findViewById.
 */
package com.quameto.ui.adatpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.kmer.R;

class StudyOtherViewHolder extends RecyclerView.ViewHolder  {
   TextView titleText;
    ImageView iconView;

    TextView descText;

    public StudyOtherViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.tv_title_exam_study_other);
        descText = (TextView) itemView.findViewById(R.id.tv_desc_exam_study_other);
        iconView = (ImageView) itemView.findViewById(R.id.iv_icon_exam_study_other);
    }
}
