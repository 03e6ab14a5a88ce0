/*
 * Feeds a list widget with score records: setEntities installs the list and asks the widget to
 * redraw, getCount reports its size, and getView fills one row per record. Rows are recycled: when
 * a row is first built, its five text views are looked up once and kept in a MyCoachViewHolder
 * stored as the row's tag, and later binds reuse them.
 */
package com.quameto.ui.adatpers.coach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.supercoach.MyCoach;
import com.quameto.kmer.R;

import java.util.List;

public class MyCoachAdapter extends BaseAdapter{

    private Context context;
    /**
     * Null until setEntities is first called; getCount then reports 0, so getView and getEntity
     * are not reached for an empty adapter.
     */
    private List<MyCoach.ScoreListEntity.ScoreEntity> entities;
    public MyCoachAdapter(Context context) {
        this.context = context;
    }

    public MyCoach.ScoreListEntity.ScoreEntity getEntity(int position){
        return entities.get(position);
    }

    public void setEntities(List<MyCoach.ScoreListEntity.ScoreEntity> entities){
        // Keeps the caller's list by reference, so later edits to that list show after the next
        // notifyDataSetChanged.
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities==null?0:entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCoachViewHolder holder;
        if(convertView==null){
            holder = new MyCoachViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_coach_list,parent,false);
            holder.numberView = (TextView) convertView.findViewById(R.id.item_my_coach_list_number);
            holder.scoreView = (TextView) convertView.findViewById(R.id.item_my_coach_list_score);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_my_coach_list_time);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_my_coach_list_date);
            holder.syncView = (TextView) convertView.findViewById(R.id.item_my_coach_list_sync);
            convertView.setTag(holder);
        }else{
            holder = (MyCoachViewHolder)convertView.getTag();
        }
        MyCoach.ScoreListEntity.ScoreEntity entity = getEntity(position);
        // Row numbers are one-based: position 0 shows 1, position 4 shows 5.
        holder.numberView.setText(String.valueOf(position+1));
        holder.scoreView.setText(entity.score + "分");
        // Null times become empty text so a recycled row does not keep the previous record's
        // value.
        holder.timeView.setText(entity.usetime==null?"":entity.usetime);
        holder.dateView.setText(entity.examtime==null?"":entity.examtime);
        holder.syncView.setText(entity.tongbu?"已同步":"未同步");
        return convertView;
    }
}
