/*
 * Shows a rating prompt that cannot be cancelled. Its message and two button texts come from an
 * ApiEvaluate response, and it is headed by one of three manager portraits picked at random. The
 * dialog is built on the first show() and reused after that. Close, report and support clicks go
 * to separate listener classes, which reach the package-private fields dialog, context and
 * feedbackAgent.
 */
package com.quameto.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.bean.ApiEvaluate;
import com.quameto.kmer.R;
import com.umeng.fb.FeedbackAgent;

public class EvaluateDialog {
    Context context;
    Dialog dialog;
    FeedbackAgent feedbackAgent;
    private ApiEvaluate evaluate;

    public EvaluateDialog(Context context, ApiEvaluate evaluate) {
        this.context = context;
        this.evaluate = evaluate;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        dialog = new Dialog(context, R.style.dialogFullscreen);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.evaluate_dialog, null);
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        TextView customerManager = (TextView) contentView.findViewById(R.id.tv_title);
        View close = contentView.findViewById(R.id.tv_close_evaluate_dialog);
        close.setOnClickListener(new EvaluateCloseListener(this));
        // Maps each portrait drawable id to the name shown in the title. SparseArray keeps its
        // keys in ascending order, so the picked index selects the smallest, middle or largest id.
        SparseArray<String> google = new SparseArray<>(3);
        google.put(R.drawable.chanpin1, "晓晴");
        google.put(R.drawable.chanpin2, "婷婷");
        google.put(R.drawable.chanpin3, "梅子");
        // Math.random() is in [0, 1), so the product truncates to 0, 1 or 2; for example, 0.7 × 3
        // = 2.1 gives index 2.
        int random = (int) (Math.random() * google.size());
        int icon = google.keyAt(random);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.sdv_header_pic);
        imageView.setImageResource(icon);
        String format = context.getString(R.string.product_manager_name, new Object[] { google.get(icon) });
        customerManager.setText(format);
        TextView info = (TextView) contentView.findViewById(R.id.tv_info);
        // The result, newdiscuss and data objects must all be non-null, or these lookups throw
        // NullPointerException.
        String newdiscuss = evaluate.getResult().getNewdiscuss().getData().getSubtitle();
        info.setText(newdiscuss);
        TextView report = (TextView) contentView.findViewById(R.id.tv_report_evaluate_dialog);
        String cancel = evaluate.getResult().getNewdiscuss().getData().getCanceltxt();
        report.setText(cancel);
        report.setOnClickListener(new EvaluateReportListener(this));
        TextView support = (TextView) contentView.findViewById(R.id.tv_support_evaluate_dialog);
        String got = evaluate.getResult().getNewdiscuss().getData().getGotxt();
        support.setText(got);
        support.setOnClickListener(new EvaluateSupportListener(this));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        // Back presses and outside taps do not close the dialog, so only the three buttons end it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
