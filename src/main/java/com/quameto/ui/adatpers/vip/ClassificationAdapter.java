/*
 * Lists exercise categories; each row shows an icon, a title and a wrapping group of radio-style
 * buttons, one per non-null subject entity. Each button carries a KnowledgeIntentBean built from
 * its entity as its tag, and its KnowledgeClickListener reads that tag to open the knowledge-point
 * screen. Rows are inflated once and keep a ClassificationViewHolder tag. When a row is rebound,
 * its old buttons are removed and rebuilt from the current data.
 */
package com.quameto.ui.adatpers.vip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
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

public class ClassificationAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getCount then
     * reports zero.
     */
    List<ClassficationExerciseData> items = new LinkedList();

    public ClassificationAdapter(Context context,  List<ClassficationExerciseData> items) {
        this.context = context;
		this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Builds one knowledge button carrying a bean with the question mark, title and content, and
     * appends it to group with the same margin on all four sides.
     */
    private void addKnowledgeButton(ViewGroup group, String title, int itemIndex, int typeIndex, String questionMark, String beanTitle, String content) {
        KnowledgeIntentBean bean = new KnowledgeIntentBean();
        bean.setQuestionMark(questionMark);
        bean.setTitle(beanTitle);
        bean.setContent(content);
        int margin = (int) DensityUtil.dip2px(this.context, 5.0F);
        RadioButton button = new RadioButton(this.context);
        // The size is in sp, so the text follows the user's font scale.
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        button.setText(title);
        // A ColorDrawable of color 0 is fully transparent, so it hides the radio circle and leaves
        // only the styled background and the text.
        button.setButtonDrawable(new ColorDrawable(0));
        button.setBackgroundResource(R.drawable.radio_button_style);
        // A ColorStateList picks the text color from the view's state, such as checked or pressed.
        button.setTextColor(this.context.getResources().getColorStateList(R.color.radio_button_text_style));
        // The tag is the only link from the button to its bean; KnowledgeClickListener reads it
        // back on click.
        button.setTag(bean);
        button.setOnClickListener(new KnowledgeClickListener(this, button));
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        group.addView(button, params);
    }

    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Returns null for a null or empty list; otherwise position must be in range.
     */
    public Object getItem(int position) {
        if (this.items == null || this.items.size() == 0) {
            return null;
        }
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ClassficationExerciseData data = (ClassficationExerciseData) this.items.get(position);
        View view = null;
        ClassificationViewHolder holder = null;
        if (convertView == null) {
            holder = new ClassificationViewHolder(this);
            view = this.inflater.inflate(R.layout.item_classfication_exercise, null);
			holder.picView = ((ImageView) view.findViewById(R.id.sdv_pic));
            holder.titleView = ((TextView) view.findViewById(R.id.tv_item_title));
            holder.flowGroup = ((FlowRadioGroup) view.findViewById(R.id.flow_group));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ClassificationViewHolder) view.getTag();
        }
		// The icon is a drawable resource id stored on the data item.
		holder.picView.setImageResource(data.getResId());
        holder.titleView.setText(data.getTitle());
        // A recycled row still holds the previous item's buttons, so the group is emptied before
        // this item's buttons are added.
        holder.flowGroup.removeAllViews();
        // Null entities are skipped, so a category with three entities, one of them null, gets two
        // buttons while i still counts all three.
        for (int i = 0; i < data.getSubjectTypeEntities().size(); i++) {
            TypeQuestionsTypeEntitySubjectTypeEntity entity;
			entity = (TypeQuestionsTypeEntitySubjectTypeEntity) data.getSubjectTypeEntities().get(i);
            if (entity != null) {
                // For any valid position, position % items.size() equals position. The entity's
                // key name serves as both the button text and the bean title, and its key
                // description becomes the bean content.
                addKnowledgeButton(holder.flowGroup, entity.getKeyName(), position
                        % this.items.size(), i, entity.getQuestionMark(), entity
                        .getKeyName(), entity.getKeyDesc());
            }
        }
        return view;
    }
}
