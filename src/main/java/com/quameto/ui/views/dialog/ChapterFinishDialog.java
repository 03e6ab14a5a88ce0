/*
 * Shows a full-width, centered dialog announcing a finished chapter, with one OK button. The
 * dialog is built on the first show() call and reused after that. A click on OK dismisses it and
 * then forwards the click to the listener given through setListener.
 */
package com.quameto.ui.views.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quameto.util.StageTitles;
import com.quameto.kmer.R;

public class ChapterFinishDialog implements View.OnClickListener {

    private Context context;
    private int chapterIndex = 0;
    private TextView infoView;
    private Dialog dialog;

    public ChapterFinishDialog(Context ctx, int index) {
        context = ctx;
        chapterIndex = index;
    }

    private SimpleClickListener listener;

    @SuppressLint("InflateParams")
    public void show() {
        // The dialog is built only once, so later calls re-show it with the chapter name set at
        // the first build.
        if (dialog != null) {
            dialog.show();
            return;
        }
        dialog = new Dialog(context, R.style.dialogFullscreen);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_finish_chapter_dialog, null);
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        infoView = (TextView) contentView.findViewById(R.id.tv_info);
        // chapterIndex must be a valid index into StageTitles.chapterNames, or this throws
        // ArrayIndexOutOfBoundsException.
        infoView.setText(context.getResources().getString(R.string.vip_finished_chapter_tip, StageTitles.chapterNames[chapterIndex]));
        TextView btnOk = (TextView) contentView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        // Inflating with a null parent drops the layout root's size, so the window's width and
        // height are set here instead.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void setListener(SimpleClickListener l) {
        listener = l;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the listener runs; with no listener set, the click only closes
        // it.
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
