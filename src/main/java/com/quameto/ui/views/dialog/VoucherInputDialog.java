/*
 * Collects a voucher string in a bottom sheet and passes it to a VoucherInputCallback. The dialog
 * is built on the first show() and reused afterwards. On that first build, a VoucherFocusRunnable
 * is posted to focus the field and raise the keyboard. The finish button rejects empty input with
 * a toast and a shake of the input container; otherwise it closes the dialog unless the callback
 * returns false.
 */
package com.quameto.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.util.ShakeAnimator;
import com.dortefen.android.lib.commons.StringUtil;
import com.dortefen.android.lib.commons.ToastUtil;

public class VoucherInputDialog implements View.OnClickListener {
    private Dialog dialog;

    EditText voucherEdit;

    private Context context;

    private RelativeLayout inputContainer;

    private VoucherInputCallback callback;

    public VoucherInputDialog(Context context) {
        this.context = context;
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
        } else {
            dialog = new Dialog(context, R.style.dialogFullscreen);
            Window window = dialog.getWindow();
            window.requestFeature(window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_input_discount_dialog, null);
            window.setContentView(view);
            window.setGravity(Gravity.BOTTOM);
            inputContainer = (RelativeLayout) view.findViewById(R.id.rl_input_container);
            ((TextView) view.findViewById(R.id.btn_finish_input_voucher)).setOnClickListener(this);
            voucherEdit = (EditText) view.findViewById(R.id.et_input_voucher);
            // Posted rather than run at once, so the focus and keyboard requests happen once the
            // new window is showing; later shows don't repeat it.
            voucherEdit.postDelayed(new VoucherFocusRunnable(this), 100);
            LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = LayoutParams.MATCH_PARENT;
            attributes.height = LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(attributes);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    public void setCallback(VoucherInputCallback callback) {
        this.callback = callback;
    }


    /**
     * Dismisses but keeps the built view, so the next show() reuses the same field and its text.
     */
    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish_input_voucher:
                String voucherStr = voucherEdit.getText().toString();
                // Empty input keeps the dialog open; the break skips the dismiss in default.
                if (StringUtil.isEmpty(voucherStr)) {
                    ToastUtil.show(context, "请输入优惠码");
                    inputContainer.startAnimation(ShakeAnimator.createShakeAnimation(7));
                    break;
                }
                if (callback != null) {
                    // A false result stops here and leaves the dialog open; true, or no callback
                    // at all, falls through into default and closes it.
                    if (!callback.onClick(v,voucherStr,inputContainer)) break;
                }
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
        }
    }
}
