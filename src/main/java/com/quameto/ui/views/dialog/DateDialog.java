/*
 * Builds a CommonDialog holding a DatePicker, with its calendar view hidden, above a line showing
 * the given sign-up count. When confirm is clicked, the picked day is reported as a zero-padded
 * string.
 */
package com.quameto.ui.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 选择考试日期(yyyy-MM-dd, 从今天起), 同时显示已报名的人数; 确定后交给OnDateSelectListener.
 */
public class DateDialog {

    public interface OnDateSelectListener {
        void setDate(String date);
    }

    private final CommonDialog dialog;
    private final DatePicker datePicker;
    private OnDateSelectListener listener;

    public DateDialog(Context context, int count) {
        dialog = new CommonDialog(context);
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        // The minimum is a second before now, which keeps earlier days out of reach while the
        // current day stays in range.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        TextView countView = new TextView(context);
        countView.setText("已有" + count + "人报名考前冲刺");
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(countView);
        dialog.setContent(content);
        dialog.setTitle("选择考试日期");
        dialog.setCancelText(android.R.string.cancel);
        dialog.setConfirmText(android.R.string.ok);
        dialog.setConfirmListener(new OnConfirmClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read on confirm, so it may be set after construction. With no
                // listener, nothing is reported.
                if (listener != null) {
                    // DatePicker months start at 0, hence the +1. Month index 0 and day 5
                    // therefore format as -01-05, with Locale.US keeping the digits ASCII.
                    listener.setDate(String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
                            datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                }
            }
        });
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        dialog.show();
    }
}
