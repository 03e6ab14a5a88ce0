/*
 * Shows a full-width confirm dialog that displays a flower count, with cancel and OK buttons. The
 * dialog is built on the first show() and reused after that. Nothing is shown unless the context
 * is an Activity that is not finishing. FlowerCancelListener and FlowerOkListener handle the two
 * buttons, using the package-private fields dialog and okListener.
 */
package com.quameto.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quameto.kmer.R;

/**
 * 送花的dialog
 */
public class FlowerDialog {

    private Context context;
    Dialog dialog;
    View.OnClickListener okListener;
    private int flowerCount;

    public FlowerDialog(Context ctx, int flower) {
        context = ctx;
        flowerCount = flower;
    }

    public void show() {
        // This check also runs before reuse, so a built dialog is never re-shown on a finishing
        // Activity.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.show();
            return;
        }
        dialog = new Dialog(context, R.style.dialogFullscreen);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_send_flower, null);
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        TextView flowerNum = (TextView) contentView.findViewById(R.id.tv_num);
        // Concatenating with an empty string turns the int into its decimal text; for example, 5
        // becomes "5".
        flowerNum.setText("" + flowerCount);
        TextView cancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView ok = (TextView) contentView.findViewById(R.id.btn_ok);
        cancel.setOnClickListener(new FlowerCancelListener(this));
        ok.setOnClickListener(new FlowerOkListener(this));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void setOkListener(View.OnClickListener l) {
        okListener = l;
    }
}
