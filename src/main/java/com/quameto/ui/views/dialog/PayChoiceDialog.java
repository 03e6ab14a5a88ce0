/*
 * Presents a bottom sheet of payment choices and reports the pick to a PayListener as an int code.
 * A click on ll_weixin_pay gives 1, ll_zfb_pay gives 2 and ll_cancel_pay gives 0, and each of
 * these clicks then closes the dialog. The dialog is built on the first show() and reused
 * afterwards.
 */
package com.quameto.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.quameto.kmer.R;

public class PayChoiceDialog implements View.OnClickListener {
    private Dialog dialog;

    private Context context;

    /**
     * Whether the ll_weixin_pay row is shown; it is taken from the constructor argument.
     */
    private boolean showWeixin;

    private PayListener payListener;

    public PayChoiceDialog(Context context, boolean showWeixin) {
        this.showWeixin = true;
        this.context = context;
        this.showWeixin = showWeixin;
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
        } else {
            dialog = new Dialog(context, R.style.dialogFullscreen);
            Window window = dialog.getWindow();
            window.requestFeature(window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_select_pay_dialog, null);
            window.setContentView(view);
            window.setGravity(Gravity.BOTTOM);
            LinearLayout weixinLayout = (LinearLayout) view.findViewById(R.id.ll_weixin_pay);
            // Read only when the view is first built. Hiding the row also removes that choice,
            // because a GONE view receives no clicks.
            if (showWeixin) {
                weixinLayout.setVisibility(View.VISIBLE);
            } else {
                weixinLayout.setVisibility(View.GONE);
            }
            LinearLayout zfbLayout = (LinearLayout) view.findViewById(R.id.ll_zfb_pay);
            LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.ll_cancel_pay);
            weixinLayout.setOnClickListener(this);
            zfbLayout.setOnClickListener(this);
            cancelLayout.setOnClickListener(this);
            LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = LayoutParams.MATCH_PARENT;
            attributes.height = LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(attributes);
            // The back key or an outside tap closes it without calling payListener, so the caller
            // gets no 0 in that case.
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weixin_pay:
                // With no listener, the click still closes the dialog but nothing is reported.
                if (payListener != null) {
                    payListener.onClick(1);
                }
                break;
            case R.id.ll_zfb_pay:
                if (payListener != null) {
                    payListener.onClick(2);
                }
                break;
            case R.id.ll_cancel_pay:
                if (payListener != null) {
                    payListener.onClick(0);
                }
                break;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
