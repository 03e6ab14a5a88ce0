package com.quameto.ui.views;

import android.content.Context;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
    public ZoomImageView(Context context) { super(context); }
}
