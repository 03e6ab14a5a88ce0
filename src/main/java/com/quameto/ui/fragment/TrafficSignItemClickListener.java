/*
 * Opens BiaozhiDetailActivity for a tapped traffic sign, passing the tapped grid position and the
 * fragment's whole mListEntry.
 */
package com.quameto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.ui.activitys.BiaozhiDetailActivity;

class TrafficSignItemClickListener implements AdapterView.OnItemClickListener {

    final TrafficSignGridFragment fragment;

    TrafficSignItemClickListener(TrafficSignGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this.fragment.mContext, BiaozhiDetailActivity.class);
        // The grid position i is sent as selected_biaozhi_id, so it works as an index into
        // mListEntry rather than an id stored on an entry.
        intent.putExtra("selected_biaozhi_id", i);
        intent.putExtra("detail_data", this.fragment.mListEntry);
        this.fragment.startActivity(intent);
    }
}
