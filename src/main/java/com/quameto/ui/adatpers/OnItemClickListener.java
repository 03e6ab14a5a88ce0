/*
 * Callback for a tapped row, given its position and StudyGuideItem.
 */
package com.quameto.ui.adatpers;

import com.quameto.bean.StudyGuideItem;

public interface OnItemClickListener{
        void  onItemClick(int position,StudyGuideItem item);
    }
