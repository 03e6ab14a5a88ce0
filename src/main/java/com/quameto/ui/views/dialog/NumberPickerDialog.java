/*
 * Offers a bottom-anchored picker over a fixed array of labels and reports the choice through
 * getSelectedValue. The dialog is built on the first show() and reused afterwards, so the picker
 * keeps its last position between openings. onValueChange keeps selectedValue in step with the
 * wheel. The finish button calls the confirm listener, which can read getSelectedValue, and a
 * click on any registered view closes the dialog.
 */
package com.quameto.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.ui.views.CustomeNumberPicker;

public class NumberPickerDialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    private Dialog dialog;

    private Context context;
    private String[] items;
    private NumberPicker picker;
    private View.OnClickListener confirmListener;
    private String title;
    /**
     * An index into items, not a label; it starts at 0 to match picker.setValue(0).
     */
    private int selectedValue;

    public NumberPickerDialog(Context context, String[] items, String title) {
        this.selectedValue = 0;
        this.context = context;
        this.items = items;
        this.title = title;
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
        } else {
            dialog = new Dialog(context, R.style.dialogFullscreen);
            Window window = dialog.getWindow();
            window.requestFeature(window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
            window.setContentView(view);
            window.setGravity(Gravity.BOTTOM);
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            view.findViewById(R.id.tv_finish_select).setOnClickListener(this);
            picker = (NumberPicker) view.findViewById(R.id.number_picker);
            // Labels are set before the range. items needs at least one entry, because an empty
            // array gives a max of -1, which NumberPicker rejects.
            picker.setDisplayedValues(items);
            picker.setMinValue(0);
            picker.setMaxValue(items.length - 1);
            picker.setValue(0);
            picker.setOnValueChangedListener(this);
            // Keeps the picker's inner text field from taking focus, so the wheel can't be typed
            // into and no keyboard opens.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            CustomeNumberPicker.setDividerStyle(context, picker);
            CustomeNumberPicker.setTextStyle(context, picker);
            LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = LayoutParams.MATCH_PARENT;
            attributes.height = LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(attributes);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish_select:
                if (confirmListener != null) {
                    // The listener runs before the dismiss below. selectedValue holds the last
                    // wheel change, for example 2 after scrolling to items[2].
                    confirmListener.onClick(v);
                }
                break;
            default:
                break;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        selectedValue = newVal;
    }
}
