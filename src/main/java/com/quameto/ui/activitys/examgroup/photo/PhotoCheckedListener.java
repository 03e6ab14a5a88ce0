/*
 * Keeps the adapter's selection state in step with each photo's check box. One listener is bound
 * to one adapter position, and each check change updates that item's isChecked flag and
 * selectTime, its shadow overlay, the adapter's selected count and the selection-change callback.
 * In single mode a new check clears every other item; otherwise the count is capped at
 * MAX_SELECT_NUM.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dortefen.android.lib.commons.ToastUtil;

public class PhotoCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PhotoAdapter adapter;

    private int position;

    public PhotoCheckedListener(PhotoAdapter photoAdapter, int posititon) {
        this.adapter = photoAdapter;
        this.position = posititon;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Assumes the check box sits two levels below the RecyclerView; the holder at position is
        // then looked up to reach its shadow view.
        RecyclerView rv = (RecyclerView) buttonView.getParent().getParent();
        if (rv != null) {
            PhotoAdapter.PhotoViewHolder holder = (PhotoAdapter.PhotoViewHolder) rv.findViewHolderForPosition(position);
            if (adapter.mModel == CheckModel.MODEL_SINGLE) {
                // mItems is indexed by adapter position, and a null first entry is skipped so the
                // loop reads only real items.
                int i = adapter.mItems.get(0) == null ? 1 : 0;
                for (; i < adapter.mItems.size(); i++) {
                    if (adapter.mItems.get(i).isChecked && i != position) {
                        adapter.mItems.get(i).isChecked = false;
                    }
                }
                if (adapter.mSinglePosition != position) {
                    if (adapter.mSinglePosition != -1) {
                        if (buttonView.getParent().getParent() instanceof RecyclerView) {
                            // The previously selected row is unchecked on screen only when its
                            // holder is currently found; other rows rely on the flags cleared
                            // above.
                            PhotoAdapter.PhotoViewHolder pvd = (PhotoAdapter.PhotoViewHolder) rv.findViewHolderForPosition(adapter.mSinglePosition);
                            if (pvd != null) {
                                pvd.mCheckBox.setChecked(false);
                                pvd.mShadow.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                adapter.mItems.get(position).isChecked = isChecked;
                adapter.mItems.get(position).selectTime = System.currentTimeMillis();
                holder.mShadow.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                // The count is 1 or 0 in single mode, and unchecking the only selection leaves
                // mSinglePosition pointing at it.
                adapter.mCurrentSelectedNum = adapter.mItems.get(position).isChecked ? 1 : 0;
                adapter.mSelectedChangeListener.onSelectedChange(adapter.mCurrentSelectedNum);
                adapter.mSinglePosition = position;
            } else {
                // Example with a limit of 9: when 9 are selected, checking a tenth box reverts it
                // and shows a toast, and the count stays at 9. Each branch also tests the stored
                // flag, so a callback that repeats the recorded state changes nothing.
                if (adapter.mCurrentSelectedNum == adapter.MAX_SELECT_NUM && !adapter.mItems.get(position).isChecked) {
                    ((CheckBox) buttonView).setChecked(false);
                    ToastUtil.show(adapter.mContext, "最多选择9张照片");
                } else if (isChecked && adapter.mCurrentSelectedNum < adapter.MAX_SELECT_NUM && !adapter.mItems.get(position).isChecked) {
                    // CheckBox没有被选中，此时选中操作将当前的选中个数+1
                    adapter.mCurrentSelectedNum++;
                    adapter.mItems.get(position).selectTime = System.currentTimeMillis();
                    adapter.mItems.get(position).isChecked = true;
                    // 显示阴影
                    holder.mShadow.setVisibility(View.VISIBLE);
                    adapter.mSelectedChangeListener.onSelectedChange(adapter.mCurrentSelectedNum);
                } else if (!isChecked && adapter.mCurrentSelectedNum > 0 && adapter.mItems.get(position).isChecked) {
                    adapter.mCurrentSelectedNum--;
                    adapter.mItems.get(position).isChecked = false;
                    // 隐藏阴影效果
                    holder.mShadow.setVisibility(View.GONE);
                    adapter.mSelectedChangeListener.onSelectedChange(adapter.mCurrentSelectedNum);
                }
            }
        }
    }
}
