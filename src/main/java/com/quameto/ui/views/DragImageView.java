package com.quameto.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动、可双指缩放的ImageView; 缩得比原始大小还小时, 由FrameAnimTask动画恢复到原始边界.
 */
public class DragImageView extends ImageView {

    Activity activity;

    /** 原始边界, 首次布局时记下 */
    int originalLeft, originalTop, originalRight, originalBottom;

    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    private int mode = NONE;
    private int lastX, lastY;
    private float lastDistance;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (originalRight == 0) {
            originalLeft = left;
            originalTop = top;
            originalRight = right;
            originalBottom = bottom;
        }
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        return super.setFrame(l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mode = ZOOM;
                    lastDistance = spacing(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    // 只在图片比原始范围大时拖动
                    if (getWidth() <= originalRight - originalLeft) dx = 0;
                    if (getHeight() <= originalBottom - originalTop) dy = 0;
                    setFrame(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                } else if (mode == ZOOM && event.getPointerCount() == 2) {
                    float distance = spacing(event);
                    int dw = (int) ((distance - lastDistance) / 2);
                    int dh = getWidth() == 0 ? 0 : dw * getHeight() / getWidth();
                    setFrame(getLeft() - dw, getTop() - dh, getRight() + dw, getBottom() + dh);
                    lastDistance = distance;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM && getWidth() < originalRight - originalLeft && activity != null) {
                    FrameAnimTask task = new FrameAnimTask(this, originalRight - originalLeft, getWidth(), getHeight());
                    task.setFrameBounds(getLeft(), getTop(), getRight(), getBottom());
                    task.execute();
                }
                mode = NONE;
                break;
        }
        return true;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
