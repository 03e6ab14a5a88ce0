package com.quameto.ui.views.photodraweeview;

import android.content.Context;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    public PhotoDraweeView(Context context) { super(context); }
}
