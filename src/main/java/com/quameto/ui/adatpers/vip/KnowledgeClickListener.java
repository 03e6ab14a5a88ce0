/*
 * Opens the knowledge-point screen when a category button is tapped, passing along the
 * KnowledgeIntentBean stored as that button's tag. The bean is read from the button kept at
 * construction rather than from the clicked view. The adapter's context starts the activity.
 */
package com.quameto.ui.adatpers.vip;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.quameto.bean.vip.KnowledgeIntentBean;
import com.quameto.ui.activitys.vip.KnowledgePointActivity;

class KnowledgeClickListener implements View.OnClickListener {
	final ClassificationAdapter adapter;
	final RadioButton button;

	KnowledgeClickListener(ClassificationAdapter classificationAdapter,
			RadioButton radioButton) {
		adapter = classificationAdapter;
		button = radioButton;
	}

	public void onClick(View view) {
		Intent intent = new Intent(adapter.context,
				KnowledgePointActivity.class);
		intent.putExtra("intent_vip_knowledge_bean",
				(KnowledgeIntentBean) button.getTag());
		adapter.context.startActivity(intent);
	}
}
