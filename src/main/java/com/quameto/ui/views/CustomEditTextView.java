/*
 * Shows a read-only TextView that is swapped for an EditText on touch-down, then swapped back when
 * the keyboard's Done action commits the edit. On touch, the editor is shown, focused and given a
 * forced keyboard, and editing is set. While typing, afterTextChanged mirrors each change into the
 * display text. On commit, the keyboard is hidden and the display is restored. If a listener is
 * set and the text is non-empty and differs from currentText, phone input is validated and the
 * listener is called. currentText holds the last accepted value and is used to roll back a
 * rejected phone number. The child view fields are assigned only in initViews, so every method
 * using them needs it to have run.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.StringUtil;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.quameto.util.TextHelper;

/**
 * 自定义CustomEditTextView,首先显示的是TextView,当有焦点以及点击时显示EditText。
 */
public class CustomEditTextView extends BaseLayoutView implements TextWatcher, TextView.OnEditorActionListener {

    private TextView displayText;
    private EditText editText;
    private StringResultCallback listener;
    /**
     * Last accepted value: set by setPhoneNumber and by a successful commit, compared against and
     * restored from in commitEdit.
     */
    private String currentText;
    /**
     * Set on touch-down; only clearFocus resets it, and commitEdit leaves it unchanged.
     */
    private boolean editing = false;
    private Context context;

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomEditTextView(Context context) {
        super(context);
        this.context = context;
    }

    private boolean validatePhone(String phoneNumber) {
        boolean result = true;
        // On failure a toast is shown and false is returned; the caller then rolls back.
        if (!TextHelper.isPhoneNumber(phoneNumber)) {
            ToastUtil.show(context, "请输入正确的手机号码!");
            result = false;
        }
        return result;
    }

    final void commitEdit() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // The text checked below is read back from the editor after it has been loaded from the
        // display text.
        editText.setText(displayText.getText().toString());
        displayText.setVisibility(View.VISIBLE);
        editText.setVisibility(View.GONE);
        String text = editText.getText().toString();
        // Empty or unchanged text ends the commit here without calling the listener. With no
        // listener set, currentText is never advanced.
        if (!StringUtil.isEmpty(text) && !text.equals(currentText)) {
            if (listener != null) {
                // here not support others different input type for now.
                switch (editText.getInputType()) {
                    // Only an input type exactly equal to TYPE_CLASS_PHONE is validated; every
                    // other type goes straight to the listener.
                    case InputType.TYPE_CLASS_PHONE:
                        if (!validatePhone(text)) {
                            // A rejected number puts both views back to currentText and the
                            // listener is not called.
                            displayText.setText(currentText);
                            editText.setText(currentText);
                            return;
                        }
                        break;
                }

                // The listener receives the displayed text, which afterTextChanged keeps equal to
                // the typed text.
                listener.onResult(displayText.getText().toString());
                if (StringUtil.isEmpty(text)) {
                    // 支持一键清除，清除后，恢复上一条状态
                    displayText.setText(currentText);
                    editText.setText(currentText);
                }
                // The committed text becomes the new baseline for the next commit.
                currentText = text;
            }
        }
    }

    @Override
    protected void initViews() {
        editText = (EditText) findViewById(R.id.et_nickname);
        displayText = (TextView) findViewById(R.id.tv_nickname);
        editText.addTextChangedListener(this);
        editText.setOnEditorActionListener(this);
        // Focus changes are handled by a CustomEditTextViewFocusListener that holds this view.
        editText.setOnFocusChangeListener(new CustomEditTextViewFocusListener(this));
    }

    /**
     * Puts both views into display mode with the number and records it as the baseline, without
     * calling the listener.
     */
    public void setPhoneNumber(String number) {
        displayText.setText(number);
        displayText.setVisibility(View.VISIBLE);
        editText.setText(number);
        editText.setVisibility(View.GONE);
        currentText = number;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Keeps the display in step with typing so that commitEdit and the listener read the
        // latest text.
        displayText.setText(text.toString());
    }

    public boolean isEditing() {
        return editing;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void clearFocus() {
        // 隐藏输入键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Only the keyboard, the editing flag and the inner editor's focus are changed; the views
        // are not swapped back and nothing is committed.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // 如果从有焦点变成无焦点，退出编辑状态
        editing = false;
        editText.clearFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.custom_edit_text_view;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 如果点击的是软键盘的完成，则提交编辑结束。
        boolean handled = false;
        // Only Done commits. Returning false for other actions leaves them to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            commitEdit();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (editText.getInputType() == InputType.TYPE_CLASS_PHONE) {
                // A non-clickable phone field shows a toast and consumes the touch, so the editor
                // never opens.
                if (!isClickable()) {
                    Toast.makeText(context, "验证后的手机号不能修改", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Text that is not all digits is cleared before editing. For example, "138-0000"
                // fails the pattern and becomes "". Empty text also fails, which leaves it empty.
                String Nounmber = editText.getText().toString();
                Pattern pattern = Pattern.compile("[0-9]+");
                Matcher matcher = pattern.matcher(Nounmber);
                if (!matcher.matches()) {
                    editText.setText("");
                }
            }

            displayText.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            // Places the cursor at the end of the current text.
            editText.setSelection(editText.getText().toString().length());
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            editing = true;
        }
        // The touch is passed to the base class whether or not editing started.
        return super.onTouchEvent(event);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // The inner editor is kept in step so both views share the same clickable state.
        editText.setClickable(clickable);
    }

    public void setEditTextInputType(int inputType) {
        editText.setInputType(inputType);
        if (inputType == InputType.TYPE_CLASS_PHONE) {
            // 目前国内手机号为11位长
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            displayText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
    }

    public void setOnFinishInputListener(StringResultCallback onFinishInputListener) {
        // Passing null stops commits from being reported and from updating currentText.
        this.listener = onFinishInputListener;
    }
}
