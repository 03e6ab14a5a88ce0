/*
 * Generic list adapter that maps a List of items to row views: getView picks a layout, obtains a
 * reused or new ViewHolder, and hands it to the subclass's convert to fill in. Subclasses can
 * choose a layout per position by overriding getLayoutResId; otherwise every row uses the layout
 * given to the constructor.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {
    
    protected Context context;

    protected List<T> items;
    
    private int layoutResId;
    
    public ItemListAdapter(Context context,int layoutResId, List<T> items) {
        super();
        this.context = context;        
        this.items = items;
        this.layoutResId=layoutResId;
    }
    
    /**
     * Returning -1 means no per-position layout, so getView falls back to the constructor's layout
     * and obtains the holder without a view type.
     */
    public int getLayoutResId(int position){
        return -1;
    }
    
    public abstract void convert(ViewHolder holder, T item,int position);
    
    /**
     * Appends and then refreshes the list; items must be non-null here, unlike in getCount and
     * getItem.
     */
    public void addAll(List<T> list){
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int arg0) {
        return items == null ? null : items.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int layoutResId=getLayoutResId(position);        
        if(layoutResId == -1){
            holder=ViewHolder.obtain(context, convertView,parent,this.layoutResId, position);
        }else{
            holder = ViewHolder.obtain(context, convertView, parent,layoutResId, position,getItemViewType(position));
        }
        convert(holder, getItem(position),position);
        return holder.getRootView();
    }
}
