/*
 * Holds the views of one video download row, looked up once by VideoDownAdapter.getView.
 * progressLayout, localInfoLayout and the two buttons are the areas that setDownloadState shows or
 * hides for each state.
 */
package com.quameto.ui.adatpers;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class VideoDownViewHolder {
    final VideoDownAdapter adapter;

    public VideoDownViewHolder(VideoDownAdapter videoDownAdapter) {
        adapter = videoDownAdapter;
    }

    public TextView titleText;

    public TextView notDownloadedText;

    public TextView timeText;

    public Button downButton;

    public Button goButton;

    public ProgressBar progressBar;

    public SimpleDraweeView thumbImage ;

    public TextView progressText;

    public View progressLayout;

    public View localInfoLayout;

    public View exclusiveTag;

}
