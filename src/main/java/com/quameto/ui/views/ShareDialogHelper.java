/*
 * Shows a share dialog anchored to the bottom at full width and routes taps on its items to a
 * ShareListener. The dialog is built on the first show() and reused afterwards. Setup attaches a
 * dismiss button, a back-key handler, and a show listener that schedules the item animations on a
 * main-looper handler.
 */
package com.quameto.ui.views;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quameto.kmer.R;

public class ShareDialogHelper {
    Context context;
    Dialog dialog;
    Handler handler;
    ShareListener listener;

    public ShareDialogHelper(Context context, ShareListener listener) {
        this.context = context;
        this.listener = listener;
        // A main-looper handler makes the delayed animation runnable touch views on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void show() {

        if (dialog != null) {
            // Later calls reuse the same dialog, and each show fires the show listener again.
            dialog.show();
        } else {
            dialog = new Dialog(context, R.style.ShareDialog);
            Window window = dialog.getWindow();
            // requestFeature has to be called before setContentView, or the window throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setContentView(R.layout.dialog_share);
            window.setGravity(Gravity.BOTTOM);
            fillDialog();
        }
    }

    /**
     * Requires show() to have run first, because dialog is null until then.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fillDialog() {

        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(true);

        dialog.findViewById(R.id.share_dismiss).setOnClickListener(new ShareDismissClickListener(this));
        // Set before dialog.show(), so the very first show also triggers the item animations.
        dialog.setOnShowListener(new ShareShowListener(this));
        dialog.setOnKeyListener(new ShareDialogKeyListener(this));

        dialog.show();
    }

}
