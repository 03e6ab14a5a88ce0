/*
 * Feeds a grid with the image resources listed in a typed array, one ImageView cell per entry.
 */
package com.quameto.ui.views.dialog;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quameto.kmer.R;

class FaceAdapter extends BaseAdapter {
    final FaceChoiceDialog owner;

    final TypedArray faceIds;

    FaceAdapter(FaceChoiceDialog owner, TypedArray faceIds) {
        super();
        this.owner = owner;
        this.faceIds = faceIds;
    }

    public int getCount() {
        return faceIds.length();
    }

    public Object getItem(int position) {
        // The item is the resource id, or 0 when the entry is not a resource.
        return faceIds.getResourceId(position, 0);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused; the inflated layout's root must be an ImageView for the cast
        // below.
        if (convertView == null) {
            convertView = View.inflate(owner.activity, R.layout.choice_face_img, null);
        }
        ((ImageView) convertView).setImageResource(faceIds.getResourceId(position, 0));
        return convertView;
    }
}
