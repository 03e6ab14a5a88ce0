/*
 * Feeds a list view with coach rows, each showing a picture, name, school, phone and student
 * count, with two click handlers. A row is inflated only when no recycled view is given, and its
 * child views are cached in a BindCoachHolder kept as the view's tag. setCoaches replaces the list
 * and appendCoaches extends it; both call notifyDataSetChanged so the view asks getCount and
 * getView again. The bind button goes to BindCoachClickListener and a tap on the row to
 * CoachDetailClickListener, each given this adapter and the row's coach.
 */
package com.quameto.ui.adatpers.coach;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.supercoach.BindCoachList;
import com.quameto.kmer.R;

import java.util.List;

public class BindCoachAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listeners can start activities and reach AccountManager with
     * it.
     */
    Context context;

    public BindCoachAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until setCoaches is called, and getCount reports 0 in that state; the list object
     * handed in is kept as it is.
     */
    private List<BindCoachList.InfolistEntity> coaches;

    public BindCoachList.InfolistEntity getCoach(int position) {
        return coaches.get(position);
    }

    /**
     * Adds to the list last passed to setCoaches, so the caller's list changes too; setCoaches
     * must have run first.
     */
    public void appendCoaches(List<BindCoachList.InfolistEntity> list) {
        coaches.addAll(list);
        notifyDataSetChanged();
    }

    public void setCoaches(List<BindCoachList.InfolistEntity> coaches) {
        this.coaches = coaches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (coaches == null) ? 0 : coaches.size();
    }

    @Override
    public Object getItem(int position) {
        return getCoach(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BindCoachHolder holder;
        // Only a fresh row is inflated and searched for its views; a recycled row brings its
        // holder back through getTag.
        if (convertView == null) {
            holder = new BindCoachHolder();

            // Inflating against parent with attachToRoot false applies the row XML's layout params
            // without adding the view yet.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_bind_coach, parent, false);
            holder.imageView = (SimpleDraweeView) convertView
                    .findViewById(R.id.item_bind_coach_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_bind_coach_name);
            holder.schoolView = (TextView) convertView.findViewById(R.id.item_bind_coach_school);
            holder.mobileView = (TextView) convertView.findViewById(R.id.item_bind_coach_mobile);
            holder.studentView = (TextView) convertView.findViewById(R.id.item_bind_coach_student);
            holder.bindButton = (TextView) convertView.findViewById(R.id.item_bind_coach_bind);

            convertView.setTag(holder);
        } else {
            holder = (BindCoachHolder) convertView.getTag();
        }

        final BindCoachList.InfolistEntity coach = getCoach(position);

        // Without a URL the image is cleared, so a recycled row does not show the previous coach's
        // picture.
        if (coach.picurl != null) {
            holder.imageView.setImageURI(Uri.parse(coach.picurl));
        } else {
            holder.imageView.setImageURI((Uri) null);
        }
        holder.nameView.setText((coach.name == null) ? "" : coach.name);
        holder.schoolView.setText((coach.jxname == null) ? "" : coach.jxname);
        holder.mobileView.setText((coach.mobile == null) ? "" : coach.mobile);

        // An absent or empty count leaves the line blank; otherwise a count such as "25" becomes
        // "25 名学员".
        String student = (coach.stunum == null) ? "" : coach.stunum;
        student = student.equals("") ? "" : student + " 名学员";
        holder.studentView.setText(student);

        // New listeners on each bind make a recycled row's button and body act on the coach now
        // shown, not the previous one.
        holder.bindButton.setOnClickListener(new BindCoachClickListener(this, coach));

        convertView.setOnClickListener(new CoachDetailClickListener(this, coach));

        return convertView;
    }
}
