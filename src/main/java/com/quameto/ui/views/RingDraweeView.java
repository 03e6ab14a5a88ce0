/*
 * Draws an image view with a stroked ring around it and, when flagged VIP, a badge bitmap in its
 * bottom-right corner. Every constructor runs init, which sets up an anti-aliased stroke paint and
 * loads the medium badge. setVipIconType swaps the badge resource and reloads the bitmap, and
 * onDraw paints the ring and the badge after the image. Ring color and width changes wait for the
 * next redraw, while setIsVip, setShowRing and an icon change on a VIP view request one.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.R;

/**
 * 带圆环的BaseDeaweeView
 *<br/> 使用时候先调用setRingColor() 设置圆环颜色
 */

public class RingDraweeView extends SimpleDraweeView {

    private Paint paint;

    /**
     * Stays 0 until setRingColor is called, and Paint draws 0 as fully transparent.
     */
    private int ringColor;

    private float ringStrokeWidth = 4f;

    private boolean showRing = true;

    public static int SIZE_SMALL = 0, SIZE_MEDIUM = 1, SIZE_BIG = 2;

    private int[] vipIconSize = new int[2];

    private boolean isVip = false;

    private int vipIconRes;

    private Bitmap vipIconBitmap;

    private int vipIconType = SIZE_SMALL;

    public RingDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RingDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RingDraweeView(Context context) {
        super(context);
        init();
    }

    public RingDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        vipIconRes = R.drawable.vip_icon_medium;
        loadVipIcon(vipIconRes);

    }

    private void loadVipIcon(int res) {
        vipIconBitmap = BitmapFactory.decodeResource(getResources(), res);
        vipIconSize[0] = vipIconBitmap.getWidth();
        vipIconSize[1] = vipIconBitmap.getHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        paint.setColor(ringColor); // 设置边框颜色
        paint.setStrokeWidth(ringStrokeWidth); // 设置边框宽度
        if(showRing){
            // The radius is half the width plus the stroke width. At width 100 and stroke 4 the
            // radius is 54, so the centered stroke spans radii 52 to 56.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 + ringStrokeWidth, paint);
        }
        if (isVip && vipIconBitmap != null) {
            // Aligns the bitmap's bottom-right corner with the view's: a 30x20 badge on a 120x120
            // view is drawn at (90, 100).
            canvas.drawBitmap(vipIconBitmap, getWidth() - vipIconSize[0], getHeight() - vipIconSize[1], null);
        }

    }

    /**
     * 是否是vip
     * 默认不显示VIP图标
     */
    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
        // Reloads the bitmap for the current resource and uses postInvalidate, which may be called
        // from any thread.
        loadVipIcon(vipIconRes);
        postInvalidate();
    }

    /**
     * 设置边框颜色
     * 一定要设置，不然显示不出来
     */
    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
    }

    /**
     * 设置边框宽度
     * 默认4
     */
    public void setRingStrokeWidth(float ringStrokeWidth) {
        this.ringStrokeWidth = ringStrokeWidth;

    }

    /**
     * 设置VIP图标大小
     * 默认中等大小
     */
    public void setVipIconType(int vipIconType) {
        this.vipIconType = vipIconType;

        // Only 0 and 1 pick the small and medium badges; any other value, such as 2 or 7, picks
        // the big one.
        if (SIZE_SMALL == vipIconType) {
             vipIconRes = R.drawable.vip_icon_small;
        } else if (SIZE_MEDIUM == vipIconType) {
            vipIconRes = R.drawable.vip_icon_medium;
        } else {
             vipIconRes = R.drawable.vip_icon_big;
        }
        loadVipIcon(vipIconRes);

        if (isVip) {
            postInvalidate();
        }

    }

    public void setShowRing(boolean showRing) {
        this.showRing = showRing;
        postInvalidate();
    }

    @Override
    protected boolean verifyDrawable (Drawable who) {
        // Accepting the hierarchy's top-level drawable lets its invalidations redraw this view.
        return (who == getHierarchy().getTopLevelDrawable()) || super.verifyDrawable(who);
    }
}
