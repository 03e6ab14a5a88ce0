/*
 * Builds an hour-and-minute picker from two LoopView wheels for setting a reminder time. The
 * constructor inflates and wires the view once, and show() puts that same view into a new Dialog
 * on each call. The dialog field is shared with the cancel and confirm listeners, which dismiss
 * it.
 */
package com.quameto.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.ui.views.loopview.LoopView;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmClockDialog {


	private TextView cancelView;

	private TextView confirmView;

	Dialog dialog;

	Context context;

	LoopView hourLoop;

	LoopView minuteLoop;

	private View contentView;

	public AlarmClockDialog(Context context, View.OnClickListener confirmListener) {
		this.context = context;
		contentView = LayoutInflater.from(this.context).inflate(R.layout.set_alarm_clock_dialog_layout, null);
		initViews(contentView, confirmListener);
	}

	/**
	 * Adds a leading zero below 10, so 7 gives "07" and 15 gives "15"; the confirm listener parses
	 * these labels back to ints.
	 */
	private String formatTwoDigits(int num) {
		String data = "";
		try {
			if (num < 10) {
				data = String.format("0%d", num);
			} else {
				data = String.valueOf(num);
			}
		} catch (Exception e) {
		}
		return data;
	}

	private void initViews(View contentView, View.OnClickListener confirmListener) {
		hourLoop = (LoopView) contentView.findViewById(R.id.loop_h);
		minuteLoop = (LoopView) contentView.findViewById(R.id.loop_m);

		minuteLoop.setTextSize(30);
		hourLoop.setTextSize(30);

		int dpToPx = DensityUtil.dip2px(context, 20);

		hourLoop.setHorizontalPadding(dpToPx, dpToPx);
		minuteLoop.setHorizontalPadding(dpToPx, dpToPx);

		// Labels run from 01 to 24; this list goes to the confirm listener, which looks up the
		// wheel's selected index in it.
		List<String> hs = new ArrayList<String>(24);
		for (int i = 0; i < 24; i++) {
			hs.add(formatTwoDigits(i + 1));
		}
		hourLoop.setItems(hs);
		List<String> ms = new ArrayList<String>(24);
		for (int i = 0; i < 60; i++) {
			ms.add(formatTwoDigits(i));
		}
		minuteLoop.setItems(ms);

		// Handed to the confirm listener; its date part comes from construction time, while hour,
		// minute, seconds and milliseconds are overwritten on confirm.
		Calendar c = Calendar.getInstance();

		int hour = 9;
		int minute = 0;

		hourLoop.setInitPosition(hour);
		minuteLoop.setInitPosition(minute);

		cancelView = (TextView) contentView.findViewById(R.id.tv_discuss_canceltxt);
		confirmView = (TextView) contentView.findViewById(R.id.tv_discuss_gotxt);

		confirmView.setOnClickListener(new AlarmConfirmListener(this, hs, ms, c, confirmListener));
		cancelView.setOnClickListener(new AlarmCancelListener(this));

	}

	public void show() {
		// The cast needs context to be an Activity; a finishing activity gets no dialog.
		Activity activity = ((Activity) context);
		if (!activity.isFinishing()) {
			dialog = new Dialog(context);
			Window window = dialog.getWindow();
			window.requestFeature(window.FEATURE_NO_TITLE);
			// The reused view can still have an earlier dialog's window as its parent, and a view
			// may have only one, so it is detached first.
			if (contentView.getParent() != null) {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			}
			window.setContentView(contentView);
			window.setGravity(Gravity.CENTER);
			window.setBackgroundDrawableResource(R.color.transparent);
			LayoutParams attributes = dialog.getWindow().getAttributes();
			// Leaves 40 dp of margin in total; on a 1080 px screen where 40 dp is 120 px, the
			// dialog is 960 px wide.
			attributes.width = DensityUtil.getScreenWidth(activity) - DensityUtil.dip2px(context, 40);
			dialog.getWindow().setAttributes(attributes);
			dialog.show();
		}
	}

}
