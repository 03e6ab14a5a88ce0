/*
 * RelativeLayout that shows a favorite icon at its left edge, vertically centered, and launches
 * copies of it flying along curved paths. Each flight adds a temporary ImageView. The copy fades
 * in, then scales, fades out and moves along a quadratic Bézier path, and is removed when the
 * flight ends. The state field cycles 2→1→0→2 once per flight. It picks the path's control point,
 * end point, duration and scaling, so flights started together take different routes.
 */
package com.quameto.ui.views.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quameto.util.Logger;
import com.quameto.kmer.R;

public class FavoriteAnimLayout extends RelativeLayout {

    /**
     * Path variant 0, 1 or 2. It starts at 2 and advanceState decrements it before each path is
     * built, so the first flight's path uses variant 1.
     */
    int state = 2;
    /**
     * Cached by getStart; getControl and getEnd offset from these values, so getStart must run
     * first.
     */
    float startX;
    float startY;
    private Interpolator interpolator;
    /**
     * Resource of the visible icon; startFavoriteAnimation flies copies only while this equals
     * R.drawable.shoucang.
     */
    int iconRes;
    int iconHeight;
    int iconWidth;
    /**
     * Loaded once in initViews; flying copies always use this drawable, even after setImageRes
     * changes the visible icon.
     */
    Drawable icon;
    /**
     * One params instance is shared by the icon and every flying copy, so each copy starts exactly
     * over the icon.
     */
    private RelativeLayout.LayoutParams iconParams;
    private ImageView iconView;

    public FavoriteAnimLayout(Context context) {
        this(context, null);
    }

    public FavoriteAnimLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteAnimLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Applied to the whole flight set, so each copy starts slowly and speeds up.
        interpolator = new AccelerateInterpolator();

        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private PointF getStart() {
        // getX/getY include translation and are meaningful only after layout; before the first
        // layout they read 0.
        startX = iconView.getX();
        startY = iconView.getY();
        return new PointF(startX, startY);
    }

    private PointF getPoint(PathPoint p) {
        if (p == PathPoint.START) {
            return getStart();
        } else if (p == PathPoint.END) {
            return getEnd();
        } else if (p == PathPoint.CONTROL) {
            return getControl();
        }

        // Reached only for a null point, giving (0,0).
        return new PointF();
    }

    // 控制点和终点随 state 轮换

    private PointF getControl() {
        // Offsets scale with the icon size. For a 40×40 icon at (0,100), state 0 gives (−16,60),
        // state 1 gives (−12,60) and state 2 gives (24,40): the first two curves bend left, the
        // third bends right and higher.
        if (state == 0) {
            return new PointF(startX - iconView.getWidth() * 0.4f, startY - iconView.getHeight());
        } else if (state == 1) {
            return new PointF(startX - iconView.getWidth() * 0.3f, startY - iconView.getHeight());
        } else if (state == 2) {
            return new PointF(startX + iconView.getWidth() * 0.6f, startY - iconView.getHeight() * 1.5f);
        }

        return new PointF();
    }

    private PointF getEnd() {
        if (state == 0) {
            // getHeight()/5 is integer division. For the same 40×40 icon at (0,100), the ends are
            // (−48,92) for state 0, (−36,72) for state 1 and (44,92.4) for state 2.
            return new PointF(startX - iconView.getWidth() * (1.2f), startY - iconView.getHeight() / 5);
        } else if (state == 1) {
            return new PointF(startX - iconView.getWidth() * 0.9f, startY - iconView.getHeight() * 0.7f);
        } else if (state == 2) {
            return new PointF(startX + iconView.getWidth() * (1.1f), startY - iconView.getHeight() * 0.19f);
        }

        return new PointF();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ValueAnimator createPathAnimator(ImageView img) {
        // Advancing first means this path uses the next state, while createFlyAnimation has
        // already picked its scales from the previous one.
        advanceState();

        // START must be resolved before CONTROL and END because it refreshes the startX/startY
        // they offset from.
        PointF start = getPoint(PathPoint.START);
        PointF control = getPoint(PathPoint.CONTROL);
        PointF end = getPoint(PathPoint.END);

        Logger.logDebug("caowen", "start: x:" + start.x + " y:" + start.y);
        Logger.logDebug("caowen", "control: x:" + control.x + " y:" + control.y);
        Logger.logDebug("caowen", "end: x:" + end.x + " y:" + end.y);

        ValueAnimator anim = ValueAnimator.ofObject(new BezierEvaluator(control), start, end);

        anim.addUpdateListener(new BezierUpdateListener(this, img));
        anim.setTarget(img);
        // Duration follows the state just advanced to.
        anim.setDuration(getDuration());

        return anim;
    }

    /**
     * Durations in milliseconds: 400, 1000 and 600 for states 0, 1 and 2. The final 0 is not
     * reached while advanceState keeps state in 0..2.
     */
    private int getDuration() {
        if (state == 0) {
            return 400;
        } else if (state == 1) {
            return 1000;
        } else if (state == 2) {
            return 600;
        }

        return 0;
    }

    private void advanceState() {
        if (state == 0) {
            // Wraps from 0 back to 2, keeping state in the cycle 2→1→0→2.
            state = 2;
        } else {
            state--;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private AnimatorSet createFlyAnimation(ImageView img) {
        // Fade-in from 0.3 to 1, the only child of the 200 ms first phase.
        final ObjectAnimator startScreenAnim = ObjectAnimator.ofFloat(img, "alpha", 0.3f, 1f);

        // Read before createPathAnimator advances state: in state 2 the copy shrinks from 1 to
        // 0.4; in other states it grows from 0.4 to 0.8.
        float startScale = (state == 2 ? 1f : 0.4f);
        float endScale = (state == 2 ? 0.4f : 0.8f);
        final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(img, "scaleX", startScale, endScale);
        final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(img, "scaleY", startScale, endScale);

        final ObjectAnimator endScreenAnim = ObjectAnimator.ofFloat(img, "alpha", 0.8f, 0.3f);

        // Despite its name, this set is the first phase, the 200 ms fade-in.
        AnimatorSet end = new AnimatorSet();
        end.setDuration(200);
        end.playTogether(startScreenAnim);
        end.setTarget(img);

        final ValueAnimator flyAnim = createPathAnimator(img);
        AnimatorSet set = new AnimatorSet();

        final AnimatorSet startAnimatin = new AnimatorSet();
        // Scaling, fade-out and path motion run together after the fade-in. This inner set has no
        // duration of its own, so each child keeps its own duration and only the path uses
        // getDuration.
        startAnimatin.playTogether(scaleXAnim, scaleYAnim, endScreenAnim, flyAnim);
        set.playSequentially(end, startAnimatin);

        // Setting the interpolator on the outer set passes it to every child, including the nested
        // set.
        set.setInterpolator(interpolator);

        set.setTarget(img);

        return set;
    }

    private void initViews() {
        // Lets flying copies draw outside this layout's bounds.
        setClipChildren(false);
        // The initial icon is shoucang2, so startFavoriteAnimation does nothing until setImageRes
        // switches to shoucang.
        iconRes = R.drawable.shoucang2;
        icon = getResources().getDrawable(iconRes);

        // The drawable's intrinsic size fixes the layout size of the icon and of every copy.
        iconHeight = icon.getIntrinsicHeight();
        iconWidth = icon.getIntrinsicWidth();

        iconParams = new LayoutParams(iconWidth, iconHeight);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        iconView = new ImageView(getContext());
        iconView.setLayoutParams(iconParams);
        iconView.setImageResource(iconRes);
        addView(iconView);
    }


    public void startFavoriteAnimation() {
        // Each call advances state once, so three calls in a row send copies along all three paths
        // at the same time.
        if (iconRes == R.drawable.shoucang) {
            startFlyAnimation();
            startFlyAnimation();
            startFlyAnimation();
        }
    }

    public void setImageRes(int imageRes) {
        iconView.setImageResource(imageRes);
        // Updating iconRes is what turns startFavoriteAnimation on or off.
        iconRes = imageRes;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void startFlyAnimation() {

        // A fresh view for each flight, so several copies can be in the air at once.
        ImageView flyImage = new ImageView(getContext());
        flyImage.setImageDrawable(icon);

        flyImage.setLayoutParams(iconParams);
        addView(flyImage);

        AnimatorSet flyAnim = createFlyAnimation(flyImage);
        // Removes the copy once the whole set ends, so finished copies don't accumulate in the
        // layout.
        flyAnim.addListener(new RemoveViewOnEndListener(this, flyImage));

        flyAnim.start();

    }
}
