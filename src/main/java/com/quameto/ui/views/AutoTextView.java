/*
 * A TextSwitcher that cycles through a set of strings, animating each change with two
 * FlipAnimation objects built once. showNextText shows the next string in insertion order and
 * wraps to the first. On its first call after construction or after stopScrolling, it also sends
 * message 0 to AutoTextHandler, and stopScrolling removes pending messages of that kind. setText
 * replaces the set with one string, while setTextSet adds to it.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quameto.kmer.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private LinkedHashSet<String> texts;
    private Context context;
    private int currentIndex;
    private FlipAnimation inAnimation;
    private FlipAnimation outAnimation;
    private boolean running;
    private float textSize;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.auto3d);
        // getDimension returns pixels, and the fallback 16 is taken as pixels too, matching the
        // COMPLEX_UNIT_PX size used in makeView.
        textSize = array.getDimension(0, 16);
        array.recycle();
        this.context = context;
        initView();
    }

    /**
     * Every flip lasts 300 ms on an accelerating curve and does not keep its end state once it
     * finishes.
     */
    private FlipAnimation createAnimation(float start, float end, boolean turnIn, boolean turnUp) {
        FlipAnimation rotation = new FlipAnimation(this, start, end, turnIn, turnUp);
        rotation.setDuration(300);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    private void initView() {
        texts = new LinkedHashSet<String>();
        setFactory(this);
        inAnimation = createAnimation(0, 0, true, true);
        // Both flips are built with start and end 0 and differ only in the turnIn flag.
        outAnimation = createAnimation(0, 0, false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    int interval = 5000;
    Handler handler = new AutoTextHandler(this);

    /**
     * running is cleared after the messages are removed, so a later showNextText sends a new start
     * message.
     */
    public void stopScrolling() {
        if (running) {
            handler.removeMessages(0);
            running = false;
        }
    }

    /**
     * The first call starts the handler loop. On an empty set nothing is shown.
     */
    public void showNextText() {
        if (!running) {
            // The message is sent before the empty check, so an empty set still starts the
            // handler.
            handler.sendEmptyMessage(0);
            running = true;
        }
        if (texts.isEmpty()) {
            return;
        }
        // The set is copied to an array on every call so an item can be reached by index.
        String[] textList = new String[texts.size()];
        texts.toArray(textList);
        // currentIndex points to the next string. With two strings it shows index 0, then 1; then
        // it finds 2 not below the size, resets to 0 and shows the first again. It also wraps when
        // setText has shrunk the set below the saved index.
        if (currentIndex < texts.size()) {
            super.setText(textList[currentIndex++]);
            resetAnimations();
        } else {
            currentIndex = 0;
            super.setText(textList[currentIndex++]);
            resetAnimations();
        }
    }

    /**
     * Puts the two flips back only when a different animation object is installed, comparing by
     * reference.
     */
    public void resetAnimations() {
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    @Override
    public View makeView() {
        TextView text = new TextView(context);
        text.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Padding and drawable padding are raw pixels, not scaled by density.
        text.setPadding(12, 10, 10, 10);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setCompoundDrawablePadding(10);
        text.setTextColor(getContext().getResources().getColor(R.color.auto3d_text_color));
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return text;
    }

    public void setText(String text) {
        // currentIndex is not reset here; the next showNextText wraps to 0 through its bounds
        // check.
        texts.clear();
        texts.add(text);
    }

    public void setTextSet(Set<String> list) {
        // Adds without clearing. The LinkedHashSet drops duplicates and keeps first-insertion
        // order, so repeated calls append only new strings.
        texts.addAll(list);
    }
}
