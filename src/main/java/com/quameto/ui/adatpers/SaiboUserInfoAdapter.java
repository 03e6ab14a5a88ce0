/*
 * Feeds a ListView with one row per student record from a list of ApiSaiboStudentInfo, showing car
 * type, ID card, real name and keywords. A selection mark is shown only for records whose
 * iseffective value is exactly 1. Rows are recycled through a holder kept in each view's tag.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.bean.ApiSaiboStudentInfo;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class SaiboUserInfoAdapter extends BaseAdapter {
    private List<ApiSaiboStudentInfo> students = new ArrayList<>();
    private LayoutInflater inflater ;
    public SaiboUserInfoAdapter(Context context, List<ApiSaiboStudentInfo> students) {
        inflater = LayoutInflater.from(context);
        this.students = students;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return students == null ? 0 : students.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise position must be in range.
        return students == null || students.size() == 0 ? null : students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The record is read before the view is prepared, so position must already be valid here.
        ApiSaiboStudentInfo studentInfo = students.get(position);
        SaiboUserInfoViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SaiboUserInfoViewHolder(this);
            convertView = inflater.inflate(R.layout.saibo_userinfo_item, null);
            viewHolder.selectImage = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.carTypeText = (TextView) convertView.findViewById(R.id.tv_cartype);
            viewHolder.idText = (TextView) convertView.findViewById(R.id.tv_idcode);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.schoolText = (TextView) convertView.findViewById(R.id.tv_school);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SaiboUserInfoViewHolder) convertView.getTag();
        }
        viewHolder.carTypeText.setText(studentInfo.getCartype());
        viewHolder.idText.setText(studentInfo.getIdcard());
        viewHolder.nameText.setText(studentInfo.getRealname());
        viewHolder.schoolText.setText(studentInfo.getKeywords());
        // Both branches set visibility so a recycled row does not keep the mark of a previous
        // record; 0, 2 or any other value hides it.
        if (studentInfo.getIseffective() == 1) {
            viewHolder.selectImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectImage.setVisibility(View.GONE);
        }
        return convertView;
    }
}
