/*
 * Detects the soft keyboard opening and closing from height changes during measurement, and swaps
 * the keyboard with bottom panels. onMeasure compares the height from the previous pass with the
 * height the new spec offers. A smaller offer is read as the keyboard opening, and a larger one as
 * it closing. A PauseResumeListener hears pause or resume on every such change. An
 * OnSoftKeyboardListener hears show or hide with a null view, but only when keyboardShowing flips.
 * togglePanel and hideSoftKeyboard hide the input method and switch panel visibility themselves,
 * and they report the panel as the view.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过测量高度的变化判断软键盘的弹出与收起
 */
public class KeybordLayout extends LinearLayout {
    private PauseResumeListener softKeyboardListener;

    /**
     * 软键盘或面板(如表情)的弹出与收起; view 为面板, 软键盘时为 null
     */
    public interface OnSoftKeyboardListener {
        void onSoftKeyboardShow(View view);

        void onSoftKeyboardHide(View view);
    }

    private OnSoftKeyboardListener keyboardListener;
    /**
     * Changed only in onMeasure; togglePanel and hideSoftKeyboard never touch it.
     */
    private boolean keyboardShowing;
    private final List<View> panels = new ArrayList<View>();
    private EditText editText;

    public KeybordLayout(Context context) {
        super(context);
    }

    public KeybordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (softKeyboardListener != null) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // This is still the previous pass's result, because super.onMeasure runs last. For
            // example, 1800 before and 1100 offered means the window shrank, so pause is called.
            int lastKeybordHeght = getMeasuredHeight();
            if (lastKeybordHeght > heightSize) {
                softKeyboardListener.pause();
            } else if (lastKeybordHeght < heightSize) {
                softKeyboardListener.resume();
            }
        }
        // Skipped until a first pass has stored a nonzero height. The flag makes show and hide
        // fire once per change rather than on every pass.
        if (keyboardListener != null && getMeasuredHeight() != 0) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (getMeasuredHeight() > heightSize && !keyboardShowing) {
                keyboardShowing = true;
                keyboardListener.onSoftKeyboardShow(null);
            } else if (getMeasuredHeight() < heightSize && keyboardShowing) {
                keyboardShowing = false;
                keyboardListener.onSoftKeyboardHide(null);
            }
        }

        // Must follow the comparisons, since it replaces the measured height they read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public final void setOnSoftKeyboardListener(PauseResumeListener listener) {
        softKeyboardListener = listener;
    }

    public final void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        keyboardListener = listener;
    }

    /**
     * 软键盘输入的目标
     */
    public void setText(EditText editText) {
        this.editText = editText;
    }

    /**
     * 加一个与软键盘轮换显示的面板, 放在底部, 先隐藏
     */
    public void addPanel(View panel) {
        // Starts hidden, so it appears only through togglePanel.
        panel.setVisibility(View.GONE);
        panels.add(panel);
        addView(panel);
    }

    public boolean isSoftKeyboardShowing() {
        return keyboardShowing;
    }

    public boolean isPanelShowing() {
        for (View panel : panels) {
            if (panel.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 面板显示时收起它(showKeyboard 时改弹出软键盘), 否则收起软键盘并显示该面板
     */
    public void togglePanel(View panel, boolean showKeyboard) {
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            if (keyboardListener != null) {
                keyboardListener.onSoftKeyboardHide(panel);
            }
            if (showKeyboard && editText != null) {
                editText.requestFocus();
                getInputManager().showSoftInput(editText, 0);
            }
        } else {
            hideInput();
            for (View other : panels) {
                // Shows only the chosen panel and hides every other one.
                other.setVisibility(other == panel ? View.VISIBLE : View.GONE);
            }
            if (keyboardListener != null) {
                keyboardListener.onSoftKeyboardShow(panel);
            }
        }
    }

    /**
     * 收起软键盘和所有面板
     */
    public void hideSoftKeyboard() {
        hideInput();
        for (View panel : panels) {
            if (panel.getVisibility() == View.VISIBLE) {
                panel.setVisibility(View.GONE);
                if (keyboardListener != null) {
                    keyboardListener.onSoftKeyboardHide(panel);
                }
            }
        }
    }

    private void hideInput() {
        // Uses the layout's own window token when no EditText has been set.
        getInputManager().hideSoftInputFromWindow(editText != null ? editText.getWindowToken() : getWindowToken(), 0);
    }

    private InputMethodManager getInputManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

}
