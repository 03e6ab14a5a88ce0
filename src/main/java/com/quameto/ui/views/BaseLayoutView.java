/*
 * Base for FrameLayout views built from a layout resource. Every constructor reads styled
 * attributes when attrs is given, inflates getLayoutId() into this view, and then calls initViews
 * so subclasses can look up children. Subclasses supply the layout and the lookups, and may
 * override getStyleId and onReadAttributes to read custom attributes.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BaseLayoutView extends FrameLayout{
    public BaseLayoutView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public BaseLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BaseLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Runs inside the base constructor, before any subclass field initializers, so overrides of
     * the hooks must not rely on the subclass's own initialized fields.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, getStyleId());
            onReadAttributes(typedArray);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(getLayoutId(), this, true);
        initViews();
    }

    // Get the styler attribute ids.
    protected int[] getStyleId() {
        // Empty by default, so no styled attributes are requested.
        return new int[] {};
    }

    protected void onReadAttributes(TypedArray typedArray) {

    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

}
