/*
 * Vertical letter index bar. It draws each entry of letters in a fixed-height cell. As a finger
 * moves over the bar, it maps the touch y to a cell, reports that letter to the listener and shows
 * it in an optional overlay TextView. The cell height is worked out once on the first draw, and
 * touch mapping reuses it.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dortefen.android.lib.commons.DensityUtil;

public class LetterIndexView extends View {

    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    /**
     * -1 means no letter is selected.
     */
    private int selectedIndex = -1;
    private OnTouchingLetterChangedListener listener;
    private Paint paint = new Paint();

    private TextView overlayText;
    /**
     * -1 until the first draw computes it.
     */
    private int cellHeight = -1;

    private Context context;

    public LetterIndexView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint.setColor(Color.parseColor("#999999"));
        paint.setAntiAlias(true);
        // The 12dp size set here is replaced by onDraw, which sets 10dp on every pass.
        paint.setTextSize(DensityUtil.dip2px(context, 12));
    }

    /**
     * Runs once. Each cell gets 30dp unless all the cells together would be taller than the view;
     * then each gets height / count. Example: a 540px view with 27 letters gets 20px cells.
     */
    private void adjustCellHeight() {
        if (cellHeight == -1 && letters.length > 0) {
            cellHeight = DensityUtil.dip2px(context, 30);
            if (letters.length * cellHeight > getHeight()) {
                cellHeight = getHeight() / letters.length;
            }
        }
    }

    /**
     * Does not reset cellHeight or request a redraw, so the cell height already computed stays in
     * use.
     */
    public void setLetters(String[] letters) {
        this.letters = letters;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (letters.length > 0) {
            final int action = event.getAction();
            final float y = event.getY();
            final int oldChoose = selectedIndex;
            final OnTouchingLetterChangedListener listener = LetterIndexView.this.listener;
            // Cell index from the touch y; for example, y=65 with 20px cells gives cell 3, which
            // is "D" in the default array.
            final int c = (int) (y / cellHeight);
            switch (action) {
                case MotionEvent.ACTION_UP:
                    // Only ACTION_UP clears the selection and redraws; ACTION_CANCEL just hides
                    // the overlay.
                    selectedIndex = -1;
                    LetterIndexView.this.invalidate();
                    if (overlayText != null) {
                        overlayText.setVisibility(View.INVISIBLE);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    if (overlayText != null) {
                        overlayText.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    // Fires only when the finger enters a different cell that is in range, so
                    // moving within one cell doesn't repeat the callback.
                    if (oldChoose != c && c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[c]);
                        }
                        if (overlayText != null) {
                            overlayText.setText(letters[c]);
                            overlayText.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = c;
                        invalidate();
                    }
                    break;
            }
        }
        // The event is consumed even when letters is empty, so touches never pass through to views
        // below.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (letters.length > 0) {
            adjustCellHeight();

            final int width = getWidth();
            float xPos;
            float yPos;
            String text;
            for (int i = 0; i < letters.length; i++) {
                paint.setAntiAlias(true);
                paint.setTextSize(DensityUtil.dip2px(context, 10));
                text = letters[i];

                // Centres each letter horizontally by its measured width.
                xPos = width / 2 - paint.measureText(text) / 2;
                // The baseline sits at the bottom of cell i; for example, i=0 with 20px cells
                // draws at y=20.
                yPos = cellHeight * i + cellHeight;

                canvas.drawText(text, xPos, yPos, paint);
            }
        }
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        // color is a color resource id, not a color value.
        paint.setColor(getResources().getColor(color));
        invalidate();
    }

    public void setTextView(TextView overlayText) {
        this.overlayText = overlayText;
    }
}
