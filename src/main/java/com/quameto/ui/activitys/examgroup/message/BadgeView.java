/*
 * The constructor swaps the target out of its parent and puts in a FrameLayout that holds the
 * target and then the badge. The badge starts hidden. show() rebuilds its layout params from the
 * stored position and margins, so setBadgePosition and setBadgeMargin take effect on the next
 * show. hide() only changes visibility and keeps the wrapper in place.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标: 把目标控件包进一个 FrameLayout, 在它的一角(或中间)叠一个红底白字的小标, 没有文字时是红点.
 * 位置: 1 左上, 2 右上, 3 左下, 4 右下, 5 居中, 6 左侧居中, 7 右侧居中
 */
public class BadgeView extends TextView {

    private int position = 2;
    private int marginHorizontal;
    private int marginVertical;

    public BadgeView(Context context, View target) {
        super(context);
        // Sizes are in dp and converted with the screen density; at density 2 the corner radius is
        // 16 px, the side padding 8 px and the margins 10 px.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        marginHorizontal = marginVertical = (int) (5 * density);
        setVisibility(GONE);

        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent is not wrapped, and the badge is then added to no layout.
        if (parent != null) {
            // Index and layout params are read before removal so the container takes the target's
            // exact slot and size.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            parent.addView(container, index, lp);
            // The target fills the container, which takes over its place and size in the parent.
            container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // Added after the target, so the badge draws on top of it.
            container.addView(this);
        }
    }

    public void setBadgePosition(int position) {
        this.position = position;
    }

    public void setBadgeMargin(int margin) {
        setBadgeMargin(margin, margin);
    }

    /**
     * Margins are raw pixels, unlike the dp defaults set in the constructor.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        marginHorizontal = horizontal;
        marginVertical = vertical;
    }

    public void show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        switch (position) {
            case 1:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case 3:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case 4:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case 5:
                lp.gravity = Gravity.CENTER;
                break;
            case 6:
                lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 7:
                lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            // Position 2 and any value not listed above both map to the top-right corner.
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // Left and right share one margin and top and bottom share the other; the gravity decides
        // which edges actually apply.
        lp.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
        setLayoutParams(lp);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
