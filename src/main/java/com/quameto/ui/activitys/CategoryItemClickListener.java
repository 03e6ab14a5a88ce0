/*
 * Opens the action attached to a tapped category item through ActionRouter.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.BiaozhiCategoryItem;
import com.quameto.util.ActionRouter;

class CategoryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener {

    final PicIconActivity activity;

    CategoryItemClickListener(PicIconActivity piciconactivity)
    {
        activity = piciconactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position i indexes the activity's category list directly. The list view must therefore
        // show that list in the same order, with no extra rows such as headers.
        BiaozhiCategoryItem item = (BiaozhiCategoryItem)activity.mListDataEntry.getCategorylist().get(i);
        ActionRouter.openAction(activity.mContext, item.getAction());
    }
}
