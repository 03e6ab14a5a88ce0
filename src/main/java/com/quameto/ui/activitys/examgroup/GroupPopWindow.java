/*
 * Full-width, content-height popup that shows groups in a four-column grid. setData replaces the
 * list and finds the highlighted index by comparing the given id with each group's click-action
 * infoid. The adapter reads groups and selected directly, so every change to them is followed by
 * notifyDataSetChanged. A tap dismisses the popup first and then reports the tapped position to
 * the listener, if one is set.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.AdDownloadShequParent;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情标题下弹出的圈子列表: 点一个圈子回调它的位置并收起, 当前圈子的名字高亮
 */
public class GroupPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    public interface OnItemSelectListener {
        /** value 为被选圈子在 setData 所给列表中的位置 */
        void onItemSelect(Object value);
    }

    private final Context context;
    private final GridView gridView;
    private final GroupAdapter adapter = new GroupAdapter();
    private List<AdDownloadShequParent.GrouplistEntity> groups = new ArrayList<AdDownloadShequParent.GrouplistEntity>();
    /**
     * -1 means no group is highlighted.
     */
    private int selected = -1;
    private OnItemSelectListener listener;

    public GroupPopWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setBackgroundColor(0xffffffff);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        setContentView(gridView);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background, here fully transparent, together with focusable and
        // outside-touchable lets outside taps and the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * @param cateId 当前圈子的 id, 对应的圈子为选中
     */
    public void setData(List<AdDownloadShequParent.GrouplistEntity> groups, String cateId) {
        this.groups = groups;
        // Reset first so that an id with no match leaves nothing highlighted; if several groups
        // match, the last one wins.
        selected = -1;
        for (int i = 0; i < groups.size(); i++) {
            AdDownloadShequParent.GrouplistEntity group = groups.get(i);
            // Groups without a click action or extparam are skipped instead of being dereferenced.
            if (group.getClickaction() != null && group.getClickaction().getExtparam() != null
                    && TextUtils.equals(cateId, group.getClickaction().getExtparam().getInfoid())) {
                selected = i;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setSelected(int position) {
        selected = position;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        if (listener != null) {
            // The int position arrives as a boxed Integer in the Object parameter.
            listener.onItemSelect(position);
        }
    }

    private class GroupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and otherwise inflates the item layout without
            // a parent.
            View view = convertView != null ? convertView : View.inflate(context, R.layout.item_group_grid, null);
            AdDownloadShequParent.GrouplistEntity group = groups.get(position);
            // The icon is set only when the group's image URL is non-empty.
            if (!TextUtils.isEmpty(group.getGroupimg())) {
                ((SimpleDraweeView) view.findViewById(R.id.iv_group_icon)).setImageURI(Uri.parse(group.getGroupimg()));
            }
            TextView title = (TextView) view.findViewById(R.id.tv_group_name);
            title.setText(group.getClickaction() == null ? "" : group.getClickaction().getTitle());
            // The selected item's name uses base_green and every other item uses 0xff333333.
            title.setTextColor(position == selected ? context.getResources().getColor(R.color.base_green) : 0xff333333);
            return view;
        }
    }
}
