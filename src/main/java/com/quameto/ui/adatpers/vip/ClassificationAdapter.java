package com.quameto.ui.adatpers.vip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quameto.bean.ClassficationExerciseData;
import com.quameto.bean.question.TypeQuestionsTypeEntitySubjectTypeEntity;
import com.quameto.bean.vip.KnowledgeIntentBean;
import com.quameto.kmer.R;
import com.quameto.ui.views.FlowRadioGroup;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Each row shows a picture, a title and one radio button for each non-null subject type.
 */
public class ClassificationAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * This initial empty list is discarded by the constructor, which stores the caller's list,
     * possibly null.
     */
    List<ClassficationExerciseData> items = new LinkedList();

    public ClassificationAdapter(Context context,  List<ClassficationExerciseData> items) {
        this.context = context;
		this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * The two int arguments are not used; title is the button text, while the last three strings
     * fill the bean opened on click.
     */
    private void addKnowledgeButton(ViewGroup paramViewGroup, String title, int paramInt1, int paramInt2, String QuestionMark, String paramString2, String Content) {
        KnowledgeIntentBean localKnowledgeIntentBean = new KnowledgeIntentBean();
        localKnowledgeIntentBean.setQuestionMark(QuestionMark);
        localKnowledgeIntentBean.setTitle(paramString2);
        localKnowledgeIntentBean.setContent(Content);
        // A 5 dp margin on every side; at 2x density this is 10 px.
        int i = (int) DensityUtil.dip2px(this.context, 5.0F);
        RadioButton tempRadioButton = new RadioButton(this.context);
        // Gravity 17 is centre, and size unit 2 is sp, so the text follows the user's font scale.
        tempRadioButton.setGravity(17);
        tempRadioButton.setTextSize(2, 15.0F);
        tempRadioButton.setText(title);
        // A transparent drawable removes the radio circle so only the styled background shows.
        tempRadioButton.setButtonDrawable(new ColorDrawable(0));
        tempRadioButton.setBackgroundResource(R.drawable.radio_button_style);
        tempRadioButton.setTextColor(this.context.getResources().getColorStateList(R.color.radio_button_text_style));
        tempRadioButton.setTag(localKnowledgeIntentBean);
        tempRadioButton.setOnClickListener(new KnowledgeClickListener(this, tempRadioButton));
        // -2 is WRAP_CONTENT in both directions.
        RadioGroup.LayoutParams localLayoutParams = new RadioGroup.LayoutParams(-2, -2);
        localLayoutParams.setMargins(i, i, i, i);
        paramViewGroup.addView(tempRadioButton, localLayoutParams);
    }

    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public Object getItem(int paramInt) {
        // Returns null for an empty or null list; any other out-of-range position still throws.
        if (this.items == null || this.items.size() == 0) {
            return null;
        }
        return this.items.get(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int paramInt, View convertView, ViewGroup parent) {
        ClassficationExerciseData localClassficationExerciseData = (ClassficationExerciseData) this.items.get(paramInt);
        View localView = null;
        ClassificationViewHolder localClassificationViewHolder = null;
        if (convertView == null) {
            localClassificationViewHolder = new ClassificationViewHolder(this);
            localView = this.inflater.inflate(R.layout.item_classfication_exercise, null);
			localClassificationViewHolder.picView = ((ImageView) localView.findViewById(R.id.sdv_pic));
            localClassificationViewHolder.titleView = ((TextView) localView.findViewById(R.id.tv_item_title));
            localClassificationViewHolder.flowGroup = ((FlowRadioGroup) localView.findViewById(R.id.flow_group));
            localView.setTag(localClassificationViewHolder);
        } else {
            localView = convertView;
            localClassificationViewHolder = (ClassificationViewHolder) localView.getTag();
        }
		localClassificationViewHolder.picView.setImageResource(localClassficationExerciseData.getResId());
        localClassificationViewHolder.titleView.setText(localClassficationExerciseData.getTitle());
        // Buttons from the previous binding are cleared because the group is reused across rows.
        localClassificationViewHolder.flowGroup.removeAllViews();
        for (int i = 0; i < localClassficationExerciseData.getSubjectTypeEntities().size(); i++) {
            TypeQuestionsTypeEntitySubjectTypeEntity localSubjectTypeEntity;
			localSubjectTypeEntity = (TypeQuestionsTypeEntitySubjectTypeEntity) localClassficationExerciseData.getSubjectTypeEntities().get(i);
            if (localSubjectTypeEntity != null) {
                addKnowledgeButton(localClassificationViewHolder.flowGroup, localSubjectTypeEntity.getKeyName(), paramInt
                        % this.items.size(), i, localSubjectTypeEntity.getQuestionMark(), localSubjectTypeEntity
                        .getKeyName(), localSubjectTypeEntity.getKeyDesc());
            }
        }
        return localView;
    }
}
