package com.quameto.ui.activitys.examgroup.photo;

import android.support.v7.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public SpacesItemDecoration(int space) { }
}
