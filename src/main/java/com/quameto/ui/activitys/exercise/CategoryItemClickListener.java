/*
 * Opens the action of a tapped category row in SpecialActivity through ActionRouter.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.BiaozhiCategoryItem;
import com.quameto.util.ActionRouter;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final SpecialActivity mActivity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 第 0 项是列表头
        if (position > 0) {
            // Position 0 is the header view that SpecialActivity.initView adds, so list positions
            // are one ahead of getCategorylist() indexes. For example, position 3 reads element 2.
            BiaozhiCategoryItem item = (BiaozhiCategoryItem) mActivity.mListDataEntry.getCategorylist()
                    .get(position - 1);
            ActionRouter.openAction(mActivity.mContext, item.getAction());
        }
    }

    CategoryItemClickListener(SpecialActivity specialActivity) {
        mActivity = specialActivity;
    }
}
