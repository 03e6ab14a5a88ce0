/*
 * Supplies the task-list screen's rows from one TaskList holding a daily list and a new-task list.
 * Rows run through the daily tasks first, then the new tasks, with a header above the first row of
 * each group. Each row view keeps a TaskViewHolder as its plain tag and the task type id under its
 * own id for TaskItemClickListener.
 */
package com.quameto.ui.activitys;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.TaskList;
import com.quameto.kmer.R;

public class TaskListAdapter extends BaseAdapter {
    /**
     * Package-visible so TaskItemClickListener can reach the activity's context and action lookup.
     */
    final TaskListActivity activity;
    private TaskList taskList;

    public TaskListAdapter(TaskListActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the whole task list and redraws every row.
     */
    public void setTaskList(TaskList taskList) {
        this.taskList = taskList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null TaskList or a null list counts as zero; for example 3 daily and 2 new tasks give
        // 5 rows.
        int ret = 0;
        ret += taskList != null && taskList.getDailytasklist() != null ? taskList.getDailytasklist().size() : 0;
        ret += taskList != null && taskList.getNewtasklist() != null ? taskList.getNewtasklist().size() : 0;
        return ret;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a task; getView looks the task up by position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder;
        // A recycled view keeps its holder and its click listener, so both are set only when a new
        // row is inflated.
        if (convertView == null) {
            holder = new TaskViewHolder(this);
            convertView = View.inflate(activity.mContext, R.layout.activity_task_item, null);
            holder.logoView = (SimpleDraweeView) convertView.findViewById(R.id.imvLogo);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.txvDesc);
            holder.titleView = (TextView) convertView.findViewById(R.id.txvTitle);
            holder.headerTitleView = (TextView) convertView.findViewById(R.id.txvHeaderTitle);
            holder.actionButton = (Button) convertView.findViewById(R.id.btnDo);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.imvDoFinish);
            convertView.setOnClickListener(new TaskItemClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (TaskViewHolder) convertView.getTag();
        }
        // Row 0 heads the daily group, and the row whose position equals the daily count heads the
        // new-task group; with 3 daily tasks that is row 3.
        if (position == 0) {
            holder.headerTitleView.setText("每日任务");
            holder.headerTitleView.setVisibility(View.VISIBLE);
        } else if (taskList.getDailytasklist().size() == position) {
            holder.headerTitleView.setText("新手任务");
            holder.headerTitleView.setVisibility(View.VISIBLE);
        } else {
            holder.headerTitleView.setVisibility(View.GONE);
        }
        TaskList.TasklistEntity item = null;
        // Positions below the daily count index the daily list; later ones are shifted down by
        // that count, so row 4 with 3 daily tasks is new task 1.
        if (position < taskList.getDailytasklist().size()) {
            item = taskList.getDailytasklist().get(position);
        } else {
            item = taskList.getNewtasklist().get(position - taskList.getDailytasklist().size());
        }
        // the click listener reads the task type id from this tag; finished tasks carry none
        convertView.setTag(convertView.getId(), !item.getIsfinish() ? item.getTypeid() : null);
        if (!TextUtils.isEmpty(item.getIconurl()))
            holder.logoView.setImageURI(Uri.parse(item.getIconurl()));
        // A finished task shows only the done mark and an open one only the action button.
        holder.statusImage.setVisibility(item.getIsfinish() ? View.VISIBLE : View.GONE);
        holder.actionButton.setVisibility(!item.getIsfinish() ? View.VISIBLE : View.GONE);
        // The description reads as a reward of the task's coin count in gold coins.
        holder.descriptionView.setText("奖励" + item.getCoin() + "金币");
        holder.titleView.setText(item.getTitle());
        return convertView;
    }
}
