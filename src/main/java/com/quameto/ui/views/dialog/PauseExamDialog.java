/*
 * Shows a centred, wrap-sized pause notice with a single OK button. The dialog is built on the
 * first show() and reused afterwards. The confirm listener is read at click time, so it can be set
 * before or after showing.
 */
package com.quameto.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.quameto.kmer.R;

public class PauseExamDialog {

	private Context context;

	Dialog dialog;
	View.OnClickListener confirmListener;

	public PauseExamDialog(Context context) {
		this.context = context;
	}


	public void show() {
		if (null != dialog) {
			dialog.show();
		} else {
			dialog = new Dialog(context, R.style.dialogFullscreen);
			Window window = dialog.getWindow();
			window.requestFeature(window.FEATURE_NO_TITLE);

			View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pause_exam, null);

			window.setContentView(view);

			window.setGravity(Gravity.CENTER);

			TextView okView = (TextView) view.findViewById(R.id.btn_ok);
			okView.setOnClickListener(new PauseExamClickListener(this));

			LayoutParams attributes = dialog.getWindow().getAttributes();
			attributes.width = LayoutParams.WRAP_CONTENT;
			attributes.height = LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(attributes);

			// The back key cannot close it, so the OK button, through PauseExamClickListener, is
			// how it is closed.
			dialog.setCancelable(false);

			dialog.show();
		}
	}

	public void setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}
}
