/*
 * ListView subclass that only forwards its two constructors to ListView and adds no behaviour of
 * its own.
 */
package com.quameto.ui.views.grouppinnedview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView base of the pinned-header lists.
 */
public class BasePinnedListView extends ListView {

    public BasePinnedListView(Context context) {
        super(context);
    }

    public BasePinnedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
