/*
 * Caches a row's inflated root view and its child lookups for list adapters. obtain inflates a new
 * holder and stores it as the root view's tag when no convertView is given; otherwise it takes the
 * holder back from the tag and only updates its position, keeping the layout and view type it was
 * built with.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private int position;
    private View rootView;
    private SparseArray<View> views;
    /**
     * -1 marks a holder obtained without a view type.
     */
    private int viewType=-1;
    
    private ViewHolder(Context context, ViewGroup parent, int layoutId,
            int position,int viewType) {
        this.position = position;
        this.views = new SparseArray<View>();
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        rootView.setTag(this);
        this.viewType=viewType;
    }

    public static ViewHolder obtain(Context context,
            View convertView, ViewGroup parent, int layoutId, int position) {
        return obtain(context, convertView, parent, layoutId, position,-1);
    }
    
    public static ViewHolder obtain(Context context,
            View convertView, ViewGroup parent, int layoutId, int position,int viewType) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position,viewType);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }
    
    
    public View getRootView(){
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
    
    public int getViewType(){
        return this.viewType;
    }
}
