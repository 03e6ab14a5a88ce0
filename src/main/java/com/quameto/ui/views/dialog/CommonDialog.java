/*
 * Wraps one inflated layout as a reusable confirm/cancel dialog with an optional title and
 * subtitle, or a custom content view. The constructor inflates and wires the views at once, so the
 * setters can fill in texts and listeners before show(). Each show() creates a new Dialog around
 * the same content view. Before it appears, buttons whose text is empty are hidden and the
 * dividers are adjusted to match. Clicks on the buttons and the title icon go to onClick, which
 * calls the matching listener and closes the dialog when autoDismiss is set.
 * CommonDialogDismissListener forwards each dismissal to dismissListener.
 */
package com.quameto.ui.views.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.DensityUtil;

/**
 * 精简公共的dialog
 */
public class CommonDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private TextView titleView, subtitleView, confirmView, cancelView;
    private View contentView, dialogDivider, buttonDivider, titleLayout;
    private ImageView titleIcon;
    private FrameLayout contentLayout;
    private OnConfirmClickListener confirmListener;
    private OnTitleClickListener titleClickListener;
    private OnCancelClickListener cancelListener;
    /**
     * When true, every click handled by onClick closes the dialog after that click's listener has
     * run.
     */
    private boolean autoDismiss;
    /**
     * Package-private so that CommonDialogDismissListener can read it when the window closes.
     */
    OnDialogDismissListener dismissListener;

    /**
     * Defaults autoDismiss to true.
     */
    public CommonDialog(Context ctx) {
        this(ctx, true);
    }

    @SuppressLint("InflateParams")
    public CommonDialog(Context ctx, boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        context = ctx;
        contentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
        initViews(contentView);
    }

    private void initViews(View contentView) {
        contentLayout = (FrameLayout) contentView.findViewById(R.id.rl_content);
        titleView = (TextView) contentView.findViewById(R.id.tv_discuss_title);
        subtitleView = (TextView) contentView.findViewById(R.id.tv_discuss_subtitle);
        confirmView = (TextView) contentView.findViewById(R.id.tv_discuss_gotxt);
        cancelView = (TextView) contentView.findViewById(R.id.tv_discuss_canceltxt);
        buttonDivider = contentView.findViewById(R.id.button_cut_off_line);
        dialogDivider = contentView.findViewById(R.id.dialog_cut_off_line);
        titleLayout = contentView.findViewById(R.id.rl_title);
        titleIcon = (ImageView) contentView.findViewById(R.id.iv_title);
        titleIcon.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Hides each button whose text is empty and counts them. A single remaining button gets a
     * fixed 245dp width with weight 0, so it does not stretch to fill the row by weight. For
     * example, confirm text "OK" with empty cancel text gives button = 1: cancel is GONE, confirm
     * is 245dp wide, and only the dialog divider stays visible.
     */
    private void updateButtons() {
        String cancelTxt = cancelView.getText().toString();
        String confirmTxt = confirmView.getText().toString();
        int button = 0;
        if (TextUtils.isEmpty(confirmTxt)) {
            button++;
            confirmView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(cancelTxt)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cancelView.getLayoutParams();
                params.width = DensityUtil.dip2px(context, 245);
                params.weight = 0;
                cancelView.setLayoutParams(params);
            }
        } else {
            confirmView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(cancelTxt)) {
            button++;
            cancelView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(confirmTxt)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) confirmView.getLayoutParams();
                params.width = DensityUtil.dip2px(context, 245);
                params.weight = 0;
                confirmView.setLayoutParams(params);
            }
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }
        // With 0 buttons hidden, both dividers show; with 1 hidden, the line between the buttons
        // goes; with 2 hidden, both lines go, since no button row is left.
        switch (button) {
            case 0:
                dialogDivider.setVisibility(View.VISIBLE);
                buttonDivider.setVisibility(View.VISIBLE);
                break;
            case 1:
                dialogDivider.setVisibility(View.VISIBLE);
                buttonDivider.setVisibility(View.GONE);
                break;
            case 2:
                dialogDivider.setVisibility(View.GONE);
                buttonDivider.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void show() {
        // Only an Activity that is not finishing can host the window; otherwise show() does
        // nothing and no new Dialog is created.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // A fresh Dialog is made on every call, while the views keep the texts and listeners
        // already set on them.
        dialog = new Dialog(context, R.style.dialogFullscreen);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Runs before the view is attached, so button visibility reflects the texts set up to this
        // point.
        updateButtons();
        // The same view may still belong to the window from an earlier show(). Adding a view that
        // already has a parent throws IllegalStateException, so the view is detached first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        dialog.setOnDismissListener(new CommonDialogDismissListener(this));
        dialog.show();
    }

    public void setTitle(int title) {
        setTitle(context.getString(title));
    }

    /**
     * Replaces everything in the content area with the given view and also clears the subtitle
     * field.
     */
    public void setContent(View view) {
        subtitleView = null;
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    public void setCancelListener(OnCancelClickListener l) {
        cancelListener = l;
    }

    public void setDismissListener(OnDialogDismissListener l) {
        dismissListener = l;
    }

    public void setConfirmListener(OnConfirmClickListener l) {
        confirmListener = l;
    }

    public void setSubtitle(CharSequence subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty titles are ignored, so the title row keeps its layout state; a non-empty title
     * makes the row visible.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setSubtitle(int subtitle) {
        setSubtitle(context.getString(subtitle));
    }

    public void setSubtitle(String subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setSubtitleGravity(int gravity) {
        subtitleView.setGravity(gravity);
    }

    /**
     * Empty text is ignored, so the button keeps its current text, and updateButtons hides it only
     * if that text is empty.
     */
    public void setCancelText(String text) {
        if (!TextUtils.isEmpty(text)) {
            cancelView.setText(text);
        }
    }

    public void setCancelText(int cancel) {
        setCancelText(context.getString(cancel));
    }

    public void setConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) {
            confirmView.setText(text);
        }
    }

    public void setConfirmText(int confirm) {
        setConfirmText(context.getString(confirm));
    }

    @Override
    public void onClick(View v) {
        // Routes by view id; any other id falls to default, and only the auto-dismiss step below
        // applies.
        switch (v.getId()) {
            case R.id.tv_discuss_canceltxt:
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                break;
            case R.id.tv_discuss_gotxt:
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                break;
            case R.id.iv_title:
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick();
                }
                break;
            default:
                break;
        }
        // This runs after the listener, so the listener still sees the dialog open.
        if (dialog != null && autoDismiss) {
            dialog.dismiss();
        }
    }
}
