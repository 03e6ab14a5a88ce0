/*
 * Shows a centred, wrap-sized notice with one OK button, built on the first show() and reused
 * afterwards. The back key cannot close it, so it is closed when WrongAddedOkListener dismisses it
 * on OK.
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

public class WrongAddedDialog {

	private Context context;


	/**
	 * Package-private so that WrongAddedOkListener can dismiss it; it is null until the first
	 * show().
	 */
	Dialog dialog;


	public WrongAddedDialog(Context context) {
		this.context = context;
	}


	public void show() {
		if (null != dialog) {
			dialog.show();
		} else {
			dialog = new Dialog(context, R.style.dialogFullscreen);
			Window window = dialog.getWindow();
			window.requestFeature(window.FEATURE_NO_TITLE);

			View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_show_addto_wrong, null);

			window.setContentView(view);

			window.setGravity(Gravity.CENTER);

			TextView okView = (TextView) view.findViewById(R.id.btn_ok);
			okView.setOnClickListener(new WrongAddedOkListener(this));

			LayoutParams attributes = dialog.getWindow().getAttributes();
			attributes.width = LayoutParams.WRAP_CONTENT;
			attributes.height = LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(attributes);

			dialog.setCancelable(false);

			dialog.show();
		}
	}
}
