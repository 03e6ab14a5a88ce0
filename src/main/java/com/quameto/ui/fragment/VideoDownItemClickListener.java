/*
 * Receives taps on rows of the download list and takes no action for them.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class VideoDownItemClickListener implements AdapterView.OnItemClickListener {

    final VideoDownFragment fragment;

    VideoDownItemClickListener(VideoDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
