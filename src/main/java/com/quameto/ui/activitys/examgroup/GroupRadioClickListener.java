/*
 * Toggles the chosen posting group. Tapping the group already shown as selected clears the choice,
 * and tapping any other group selects it.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.widget.RadioButton;

import com.quameto.business.StatisticsHelper;

class GroupRadioClickListener implements View.OnClickListener {
	final GroupPostActivity activity;

	GroupRadioClickListener(GroupPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The check box's tag holds the selected button's tag, so equal tags mean a second tap on
		// the same group.
		if (activity.cbSelectGroup.isChecked() && ((String) v.getTag()).compareTo((String) activity.cbSelectGroup.getTag()) == 0) {
			// A null tag marks that no group is chosen, and clearCheck unchecks every radio button
			// in the group layout.
			activity.cbSelectGroup.setTag(null);
			activity.cbSelectGroup.setChecked(false);
			activity.cbSelectGroup.setText("请选择分组");
			activity.mGroupLayout.clearCheck();
		} else {
			StatisticsHelper.logEventFor(this, "Community_add_tag", false);
			activity.cbSelectGroup.setTag(v.getTag());
			activity.cbSelectGroup.setChecked(true);
			activity.cbSelectGroup.setText(((RadioButton) v).getText().toString());
		}
	}
}
