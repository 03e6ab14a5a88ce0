/*
 * Image button that shows one drawable for each numeric state and, in some states, draws a
 * clockwise ring over the image to show progress out of 100. setState picks the drawable from a
 * map filled in the constructor, decides whether the ring is shown and then notifies the single
 * registered StateChangeListener. setProgress stores the value and asks for a redraw, and onDraw
 * turns it into an arc sweep. Reaching 100 hides the ring until a later setState or
 * setShowProgress turns it back on.
 */
package com.quameto.ui.views.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quameto.kmer.R;

import java.util.HashMap;

/**
 * 自定义图片
 * 
 * 可展示下载进度，并用按钮表示下载状态<br>
 * 需要维护多种下载状态
 */
public class ProgressImageView extends ImageView {
    /** 默认圆环的宽度 */
    private int ringWidth = 4;
    /** 当前下载进度 */
    private int progress = 0;
    private Paint paint;
    private Context context;
    private int circleColor = Color.parseColor("#5cac2f");
    /** 是否展示圆环进度 */
    private boolean showProgress;
    /** 圆环进度的区域 */
    private RectF ringRect;
    /** 当前状态 */
    private int state;
    /** 状态-图片对应map */
    private HashMap<Integer, Integer> stateImages;
    /** 状态变化监听器 */
    private StateChangeListener stateChangeListener;

    private Resources resources;

    public ProgressImageView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets state 3 directly instead of calling setState, so no image is set and no listener is
        // called here.
        state = 3;
        stateImages = new HashMap<Integer, Integer>();

        paint = new Paint();
        this.context = context;
        this.resources = this.context.getResources();

        initStateImages();
    }

    /**
     * States 0 and 4 share the download image, 1 and 2 share the pause image, and only 3 shows the
     * play image; these five are the only keys.
     */
    private void initStateImages() {
        stateImages.put(0, R.drawable.btn_center_download);
        stateImages.put(2, R.drawable.btn_center_pause);
        stateImages.put(3, R.drawable.btn_center_video_play);
        stateImages.put(4, R.drawable.btn_center_download);
        stateImages.put(1, R.drawable.btn_center_pause);
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制圆环来表示下载进度
        if (showProgress) {
            // The sweep uses integer math: progress 25 gives 25*360/100 = 90 degrees, a quarter
            // ring, and 33 gives 118 because the division truncates.
            paint.setColor(circleColor);
            // 只绘制进度的圆环
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(ringWidth);
            // Built once, on the first draw with the ring visible, from the size and ring width at
            // that moment, so later changes to either are not applied. The inset by the ring width
            // keeps the stroke inside the view.
            if (ringRect == null) {
                ringRect = new RectF(ringWidth, ringWidth, getWidth() - ringWidth, getHeight()
                        - ringWidth);
            }
            // 从最上面开始画-90开始，0为向右的角度，360占一圈，progress用以计算
            canvas.drawArc(ringRect, -90, progress * 360 / 100, false, paint);
        }
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    /**
     * 设置下载进度，进度达到100时不再展示圆环
     * 
     * @param progress 进度
     */
    public void setProgress(int progress) {
        // Only the upper end is clamped; values below 100 are stored as given.
        this.progress = progress;
        if (this.progress >= 100) {
            // 防止过度的不必要刷新
            this.progress = 100;
            showProgress = false;
        }

        // postInvalidate lets progress be set from a thread other than the UI thread; the redraw
        // happens later on the UI thread.
        postInvalidate();
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
    }

    public void setShowProgress(boolean showProgress) {
        // No redraw is requested, so the change shows at the next draw.
        this.showProgress = showProgress;
    }

    public void setState(int state) {
        this.state = state;
        // Only keys 0 to 4 have an image. Any other state yields a null map result whose unboxing
        // throws, after the field has already changed.
        setImageResource(stateImages.get(this.state));
        // 需要下载的状态则展示下载进度
        if (this.state == 0
                || this.state == 3) {
            // The ring is shown for 1, 2 and 4 and hidden for 0 and 3, which overrides any earlier
            // setShowProgress or the hiding at 100.
            showProgress = false;
        } else {
            showProgress = true;
        }
        if (stateChangeListener != null) {
            // The image and ring flag are already updated when the listener runs. In
            // VideoPlayerView, state 3 starts a synchronous prepare from here.
            stateChangeListener.onStateChanged(this.state);
        }
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }
}
