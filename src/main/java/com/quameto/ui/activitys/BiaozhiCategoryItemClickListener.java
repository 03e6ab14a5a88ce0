/*
 * Opens the action attached to a tapped category row.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.BiaozhiCategoryItem;
import com.quameto.util.ActionRouter;

class BiaozhiCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final BiaozhiCategoryActivity activity;

    BiaozhiCategoryItemClickListener(BiaozhiCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row position indexes straight into the category list, so the adapter must show the
        // categories in that same order.
        BiaozhiCategoryItem item = (BiaozhiCategoryItem) this.activity.mListDataEntry.getCategorylist().get(position);
        ActionRouter.openAction(this.activity.mContext, item.getAction());
    }
}
