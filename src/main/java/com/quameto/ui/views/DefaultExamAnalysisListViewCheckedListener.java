/*
 * Shows or hides the list view's analysis panel from a compound button, and relabels the button to
 * collapse (收起) when it is checked and expand (展开) when it is not.
 */
package com.quameto.ui.views;

import android.view.View;
import android.widget.CompoundButton;

class DefaultExamAnalysisListViewCheckedListener implements
        CompoundButton.OnCheckedChangeListener {

    final DefaultExamAnalysisListView listView;

    DefaultExamAnalysisListViewCheckedListener(DefaultExamAnalysisListView listView) {
        this.listView = listView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // GONE rather than INVISIBLE, so the collapsed panel takes no layout space.
        listView.panelAnalysis.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        buttonView.setText(isChecked ? "收起" : "展开");
    }
}
