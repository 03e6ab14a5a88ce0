/*
 * Click span that opens, through ActionRouter, the action stored in the grade of the content
 * view's data, using that view's context.
 */
package com.quameto.ui.views.examgroup;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quameto.util.ActionRouter;

/**
 * 正文末尾的等级标签: 点击打开它的 Action
 */
class ContentClickSpan extends ClickableSpan {
    final CircleItemContentView view;

    ContentClickSpan(CircleItemContentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        ActionRouter.openAction(view.context, view.data.grade);
    }
}
