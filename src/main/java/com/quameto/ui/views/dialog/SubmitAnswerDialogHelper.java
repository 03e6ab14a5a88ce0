/*
 * Builds and shows a CommonDialog that asks the user to confirm submitting answers. Its message is
 * formatted from a count, and it contains a view wired to a listener the caller supplies. Each
 * show() call replaces the static dialog field with the new instance.
 */
package com.quameto.ui.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quameto.kmer.R;

@SuppressLint("InflateParams")
public class SubmitAnswerDialogHelper {
    public static CommonDialog dialog;

    private static View createContentView(Context context, int discussCount, View.OnClickListener listener) {
        View contentView = View.inflate(context, R.layout.dialog_content_submit_not_complite_answer, null);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        View findUndo = contentView.findViewById(R.id.tv_find_undo);
        // discussCount fills the format argument of the message string.
        String string = context.getString(R.string.dialog_undo_sure, discussCount);
        text.setText(string);
        findUndo.setOnClickListener(listener);
        return contentView;
    }

    /**
     * Uses the default constructor, so autoDismiss is on and both buttons close the dialog. No
     * cancel listener is set, so cancel only closes it. Clicks on the find-undo view go straight
     * to viewListenr and do not close the dialog.
     */
    public static void show(Context context, int discussCount, OnConfirmClickListener confirmClickListener, View.OnClickListener viewListenr) {
        dialog = new CommonDialog(context);
        dialog.setTitle(R.string.dialog_push_answer_sure);
        View contentView = createContentView(context, discussCount, viewListenr);
        dialog.setContent(contentView);
        dialog.setConfirmText(android.R.string.ok);
        dialog.setCancelText(android.R.string.cancel);
        dialog.setConfirmListener(confirmClickListener);
        dialog.show();
    }
}
