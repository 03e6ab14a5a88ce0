/*
 * Wraps a full-screen-styled Dialog that shows the delete/cancel layout at full width along the
 * bottom edge. A click on either button goes to one listener.
 */
package com.quameto.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.quameto.kmer.R;

/**
 * 底部弹出的操作菜单(删除/取消); 点任一项先关闭菜单, 再把被点的控件交给 setOnClickListener 设的监听
 */
public class BottomActionDialog implements View.OnClickListener {
    private final Dialog dialog;
    private View.OnClickListener listener;

    public BottomActionDialog(Context context) {
        dialog = new Dialog(context, R.style.dialogFullscreen);
        Window window = dialog.getWindow();
        // The no-title feature must be requested before setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_action, null);
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        LayoutParams attributes = window.getAttributes();
        attributes.width = LayoutParams.MATCH_PARENT;
        attributes.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.setCancelable(true);
        view.findViewById(R.id.tv_delete).setOnClickListener(this);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the click is forwarded, so the listener tells delete from
        // cancel by the clicked view's id. With no listener, a click only closes the menu.
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
