/*
 * Presents an app-update prompt filled from an ApiAppVersion: a title, an optional picture, an
 * HTML description, a download button and a cancel image. The constructor inflates and fills the
 * view once, and show() puts it into a new Dialog on each call. showIfNewer shows it only when the
 * offered code is higher than the installed one. The two listeners read the dialog field.
 */
package com.quameto.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.ApiAppVersion;
import com.quameto.kmer.R;
import com.quameto.util.AppInfo;
import com.dortefen.android.lib.commons.DensityUtil;

public class VersionUpdateDialog {

	private TextView nameView;

	private TextView descriptionView;

	private TextView okView;
	private ImageView cancelView;
	private SimpleDraweeView picView;

	ApiAppVersion version;
	private Context context;
	Dialog dialog;

	private View contentView;

	public VersionUpdateDialog(Context context, ApiAppVersion version) {
		this.context = context;
		this.version = version;
		contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_version, null);
		bindViews(contentView);
	}

	private void bindViews(View contentView) {
		nameView = (TextView) contentView.findViewById(R.id.version_name);
		descriptionView = (TextView) contentView.findViewById(R.id.version_description);
		okView = (TextView) contentView.findViewById(R.id.version_ok);
		nameView.setText(version.title);

		picView = (SimpleDraweeView) contentView.findViewById(R.id.version_pic);
		// A null or empty image string hides the picture instead of loading it.
		if (!TextUtils.isEmpty(version.image)) {
			picView.setImageURI(Uri.parse(version.image));
		} else {
			picView.setVisibility(View.GONE);
		}

		cancelView = (ImageView) contentView.findViewById(R.id.version_cancel);

		// The description is parsed as HTML; when it is null, the layout's own text stays.
		if (null != version.description) {
			descriptionView.setText(Html.fromHtml(version.description));
		}

		okView.setOnClickListener(new VersionOkListener(this));
		cancelView.setOnClickListener(new VersionCancelListener(this));
	}

	public void show() {
		Activity activity = ((Activity) context);
		if (!activity.isFinishing()) {
			dialog = new Dialog(context);
			Window window = dialog.getWindow();
			window.requestFeature(window.FEATURE_NO_TITLE);
			// The view is reused across shows and may still belong to an earlier dialog, so it is
			// detached first.
			if (contentView.getParent() != null) {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			}
			window.setContentView(contentView);
			window.setGravity(Gravity.CENTER);
			window.setBackgroundDrawableResource(R.color.transparent);
			LayoutParams attributes = dialog.getWindow().getAttributes();
			// Uses only 15 dp of total margin, so this dialog is wider than the alarm dialog.
			attributes.width = DensityUtil.getScreenWidth(activity) - DensityUtil.dip2px(context, 15);
			dialog.getWindow().setAttributes(attributes);
			dialog.show();
		}
	}


	public boolean showIfNewer() {
		// Equal codes count as up to date: an offered 12 with 12 installed returns false, while 13
		// shows the dialog and returns true.
		if (version != null && version.code > AppInfo.getVersionCode(context)) {
			show();
			return true;
		}
		return false;
	}

}
