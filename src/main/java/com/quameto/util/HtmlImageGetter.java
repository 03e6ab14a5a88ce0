/*
 * Supplies drawables to Html.fromHtml by treating each img source as a drawable resource id.
 */
package com.quameto.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

final class HtmlImageGetter implements Html.ImageGetter {

    final Context context;

    HtmlImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String id) {
        // A non-numeric source throws NumberFormatException.
        int resid = Integer.parseInt(id);
        Drawable drawable = context.getResources().getDrawable(resid);
        // Bounds are set to the intrinsic size so the image draws at its natural dimensions.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
