/*
 * Holds one video row's child views and its Action; VideoListAdapter fills it and keeps it in the
 * row's tag.
 */
package com.quameto.ui.adatpers;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.Action;

/**
 * <首页课程视频>
 */
public class VideoViewHolder  {
    public TextView title;
    public View localTag;
    public TextView exclusiveTag;
    public TextView time;
    public SimpleDraweeView image;
    public Action action;
}
