/*
 * A GridView that works with a StickyHeaderAdapter: after the children are drawn, it draws the
 * header of the topmost visible group inside its top padding. If that padding is smaller than the
 * header, it first enlarges the padding to the header's height.
 */
package com.quameto.ui.views.stickygridheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 顶部固定显示分组标题的GridView. Adapter实现StickyHeaderAdapter时, 顶部留出标题的高度, 画出
 * 最上面一行所在分组的标题, 滚动时随之更新.
 */
public class StickyGridHeadersGridView extends GridView {

    private View mHeader;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof StickyHeaderAdapter) || adapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        // The header is that of the first item not hidden under the top padding.
        int position = getFirstVisiblePosition();
        // Counts children as laid out, so each fully hidden cell moves the position by one: a
        // first visible position of 10 with two hidden cells gives 12.
        for (int i = 0; i < getChildCount() && getChildAt(i).getBottom() <= getPaddingTop(); i++) {
            position = getFirstVisiblePosition() + i + 1;
        }
        // The previous header is passed back as convertView for reuse; clamping keeps the position
        // inside the adapter when every child is hidden.
        mHeader = ((StickyHeaderAdapter) adapter).getHeaderView(Math.min(position, adapter.getCount() - 1), mHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mHeader.getMeasuredHeight();
        mHeader.layout(0, 0, width, height);
        if (getPaddingTop() < height) {
            // Leaves room for the header above the first row; the grid lays out again.
            setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
            return;
        }
        canvas.save();
        // With padding equal to the header height, the header starts at y 0 and ends where the
        // padding ends.
        canvas.translate(getPaddingLeft(), getPaddingTop() - height);
        mHeader.draw(canvas);
        canvas.restore();
    }
}
