/*
 * Draws a four-step progress indicator from an inflated layout and repaints it for the step number
 * passed to setProgress. The constructors call initViews first, which caches every child view and
 * resolves the colours, so the other methods rely on it having run. setProgress picks one of four
 * private state methods. Each of these writes the same set of properties: the left padding, login,
 * exam and share backgrounds, plus every checkbox's checked state, enabled state and text, and
 * every label colour. The result therefore depends only on the last step shown, not on earlier
 * calls. Steps before the current one are checked, disabled, blank and green. The current step is
 * unchecked, enabled, numbered and black. Later steps are unchecked, disabled, numbered and in the
 * layout's default label colour.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.kmer.R;

public class BaoGuoProgress extends LinearLayout {

	private Context context;
	/**
	 * Step containers, each holding its checkbox and label. The login, exam and share backgrounds
	 * are repainted to show progress; resultView's background is never changed here.
	 */
	private View loginView, examView, shareView, resultView;
	/**
	 * White only in the step-one state and filled with progressBarColor in every later state.
	 */
	private View leftPaddingView;
	private CheckBox loginCheckBox, examCheckBox, shareCheckBox, resultCheckBox;
	private TextView loginText, examText, shareText, resultText;

	/**
	 * Resolved once in initViews. defaultTextColor is the label colour taken from the inflated
	 * layout and is used for steps not yet reached.
	 */
	private int blackColor, greenColor, progressBarColor, defaultTextColor;
	private LinearLayout container;

	public BaoGuoProgress(Context context) {
		super(context);
		initViews(context);
	}

	public BaoGuoProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Step-one state: every segment is white, only login is enabled and black, and steps 2 to 4
	 * show their numbers in the default colour.
	 */
	private void resetProgress() {
		leftPaddingView.setBackgroundColor(Color.WHITE);

		loginView.setBackgroundColor(Color.WHITE);
		examView.setBackgroundColor(Color.WHITE);
		shareView.setBackgroundColor(Color.WHITE);

		loginCheckBox.setChecked(false);
		loginCheckBox.setEnabled(true);
		loginCheckBox.setText("1");
		loginText.setTextColor(blackColor);

		examCheckBox.setChecked(false);
		examCheckBox.setEnabled(false);
		examCheckBox.setText("2");
		examText.setTextColor(defaultTextColor);

		shareCheckBox.setChecked(false);
		shareCheckBox.setEnabled(false);
		shareCheckBox.setText("3");
		shareText.setTextColor(defaultTextColor);

		resultCheckBox.setChecked(false);
		resultCheckBox.setEnabled(false);
		resultCheckBox.setText("4");
		resultText.setTextColor(defaultTextColor);
	}

	private void initViews(Context context) {
		this.context = context;
		// With this as the root, View.inflate attaches the layout to this view and returns that
		// root, so container is this view itself.
		container = (LinearLayout) (View.inflate(context, R.layout.view_baoguo_progress_item, this));
		loginView = container.findViewById(R.id.baoguo_login);
		examView = container.findViewById(R.id.baoguo_exam);
		shareView = container.findViewById(R.id.baoguo_share);
		resultView = container.findViewById(R.id.baoguo_result);

		loginCheckBox = (CheckBox) (loginView.findViewById(R.id.baoguo_cb_login));
		examCheckBox = (CheckBox) (examView.findViewById(R.id.baoguo_cb_exam));
		shareCheckBox = (CheckBox) (shareView.findViewById(R.id.baoguo_cb_share));
		resultCheckBox = (CheckBox) (resultView.findViewById(R.id.baoguo_cb_result));

		loginText = (TextView) (loginView.findViewById(R.id.baoguo_login_text));
		examText = (TextView) (examView.findViewById(R.id.baoguo_exam_text));
		shareText = (TextView) (shareView.findViewById(R.id.baoguo_share_text));
		resultText = (TextView) (resultView.findViewById(R.id.baoguo_result_text));

		leftPaddingView = container.findViewById(R.id.v_left_padding);
		blackColor = getResources().getColor(R.color.black);
		greenColor = getResources().getColor(R.color.green);
		progressBarColor = getResources().getColor(R.color.baoguo_progress_bar_color);
		// This must be read before any state method recolours loginText; read later, it would pick
		// up black or green instead of the layout's colour.
		defaultTextColor = loginText.getCurrentTextColor();
	}

	/**
	 * Step-two state: login is finished and its segment gets the baoguo_progress_bg drawable,
	 * which marks the segment after the last finished step, and exam becomes the current step.
	 */
	private void applyStepTwo() {
		leftPaddingView.setBackgroundColor(progressBarColor);
		loginView.setBackgroundResource(R.drawable.baoguo_progress_bg);
		examView.setBackgroundColor(Color.WHITE);
		shareView.setBackgroundColor(Color.WHITE);

		loginCheckBox.setChecked(true);
		loginCheckBox.setEnabled(false);
		// A finished step shows no number, only the checked box.
		loginCheckBox.setText("");
		loginText.setTextColor(greenColor);

		examCheckBox.setChecked(false);
		examCheckBox.setEnabled(true);
		examCheckBox.setText("2");
		examText.setTextColor(blackColor);

		shareCheckBox.setChecked(false);
		shareCheckBox.setEnabled(false);
		shareCheckBox.setText("3");
		shareText.setTextColor(defaultTextColor);

		resultCheckBox.setChecked(false);
		resultCheckBox.setEnabled(false);
		resultCheckBox.setText("4");
		resultText.setTextColor(defaultTextColor);
	}

	/**
	 * Step-three state: the login segment becomes a solid bar, the drawable moves to the exam
	 * segment, and share becomes current.
	 */
	private void applyStepThree() {
		leftPaddingView.setBackgroundColor(progressBarColor);
		loginView.setBackgroundColor(progressBarColor);
		examView.setBackgroundResource(R.drawable.baoguo_progress_bg);
		shareView.setBackgroundColor(Color.WHITE);

		loginCheckBox.setChecked(true);
		loginCheckBox.setEnabled(false);
		loginCheckBox.setText("");
		loginText.setTextColor(greenColor);

		examCheckBox.setChecked(true);
		examCheckBox.setEnabled(false);
		examCheckBox.setText("");
		examText.setTextColor(greenColor);

		shareCheckBox.setChecked(false);
		shareCheckBox.setEnabled(true);
		shareCheckBox.setText("3");
		shareText.setTextColor(blackColor);

		resultCheckBox.setChecked(false);
		resultCheckBox.setEnabled(false);
		resultCheckBox.setText("4");
		resultText.setTextColor(defaultTextColor);
	}

	/**
	 * Step-four state: login and exam segments are solid bars, the drawable sits on the share
	 * segment, and result is the current step.
	 */
	private void applyStepFour() {
		leftPaddingView.setBackgroundColor(progressBarColor);
		loginView.setBackgroundColor(progressBarColor);
		examView.setBackgroundColor(progressBarColor);
		shareView.setBackgroundResource(R.drawable.baoguo_progress_bg);

		loginCheckBox.setChecked(true);
		loginCheckBox.setEnabled(false);
		loginCheckBox.setText("");
		loginText.setTextColor(greenColor);

		examCheckBox.setChecked(true);
		examCheckBox.setEnabled(false);
		examCheckBox.setText("");
		examText.setTextColor(greenColor);

		shareCheckBox.setChecked(true);
		shareCheckBox.setEnabled(false);
		shareCheckBox.setText("");
		shareText.setTextColor(greenColor);

		resultCheckBox.setChecked(false);
		resultCheckBox.setEnabled(true);
		resultCheckBox.setText("4");
		resultText.setTextColor(blackColor);
	}

	/**
	 * 设置保过进度
	 *
	 * @param step 显示状态
	 */
	public void setProgress(int step) {
		// Values 4 through 7 all show the step-four state. For example, setProgress(6) calls
		// applyStepFour. Any other value, such as 0 or 8, matches no case and leaves the display
		// as it was.
		switch (step) {
			case 1:
				resetProgress();
				break;
			case 2:
				applyStepTwo();
				break;
			case 3:
				applyStepThree();
				break;
			case 4:
			case 5:
			case 6:
			case 7:
				applyStepFour();
				break;
		}
	}
}
