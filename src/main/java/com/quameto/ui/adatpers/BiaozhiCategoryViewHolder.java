/*
 * Caches the title, count and four image views of a category row; image2 to image4 stay null when
 * the row layout lacks them.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class BiaozhiCategoryViewHolder {
    final BiaozhiCategoryAdapter adapter;

    BiaozhiCategoryViewHolder(BiaozhiCategoryAdapter biaozhiCategoryAdapter) {
        adapter=biaozhiCategoryAdapter ;
    }

    TextView nameText ;//分类标题

    TextView countText ;//分类数目

    SimpleDraweeView image1 ;//第1张图片

    SimpleDraweeView image2 ;//第2张图片

    SimpleDraweeView image3 ;//第3张图片

    SimpleDraweeView image4 ;//第4张图片
}
