/*
 * Builds a RecyclerView decoration that reserves a strip below every child and paints it in one
 * solid color. The strip spans the parent's width inside its horizontal padding.
 */
package com.quameto.ui.views.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Builds a decoration that draws a horizontal divider of the given color and height under each row.
 */
public class DividerDecorationBuilder {

    private Context context;
    /**
     * Stays 0, a fully transparent color, unless colorResId is called.
     */
    private int color;
    private int size = 1;

    public DividerDecorationBuilder(Context context) {
        this.context = context;
    }

    public DividerDecorationBuilder colorResId(int colorResId) {
        color = context.getResources().getColor(colorResId);
        return this;
    }

    /**
     * Height in pixels.
     */
    public DividerDecorationBuilder size(int size) {
        this.size = size;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        final Paint paint = new Paint();
        paint.setColor(color);
        // Color and height are captured here, so builder changes made after build do not alter a
        // decoration already made.
        final int height = size;
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Reserves the divider's height below each item; onDraw paints into exactly that
                // space.
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Adding translationY keeps the divider under a child while it is animated: a
                    // bottom of 200 with a translation of -50 draws from 150.
                    int top = child.getBottom() + (int) child.getTranslationY();
                    c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
                }
            }
        };
    }
}
