/*
 * Lays out AdDownloadItem tools in a grid and pads the list with null cells so the last row is
 * full. Cells are inflated from a layout the caller chooses, and their views are cached in a
 * ToolViewHolder on the tag. Each cell is either hidden, for a null slot, or filled with a title,
 * an icon and the new-flag and red-point markers read from the item's tips.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.AdDownloadItem;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class ToolGridAdapter extends BaseAdapter {

    private List<AdDownloadItem> items;

    private final Context context;

    private final int columnWidth;

    private final int layoutId;

    private final int columns;

    public ToolGridAdapter(Context context, List<AdDownloadItem> items) {
        // Defaults to the tool_item layout and four columns.
        this(context, items, R.layout.tool_item, 4);
    }

    /**
     * @param layoutId 格子的布局, 含 tool_icon, tool_name, new_flag, red_point
     * @param columns  列数
     */
    public ToolGridAdapter(Context context, List<AdDownloadItem> items, int layoutId, int columns) {
        this.context = context;
        this.items = new ArrayList<AdDownloadItem>(items);
        this.layoutId = layoutId;
        this.columns = columns;
        // The padding goes into a copy, so the caller's list is left as is. When the size is already
        // a multiple of the column count, m is 0; for example, 6 items get 2 nulls and 8 items get none.
        int m = (columns - (items.size() % columns)) % columns;
        if (m > 0) {
            for (int i = 0; i < m; i++) {
                this.items.add(null);
            }
        }
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // columnWidth holds the whole display width in pixels; getToolView divides it by the
        // column count.
        columnWidth = wm.getDefaultDisplay().getWidth();
    }

    private View getToolView(int position, View convertView) {
        ToolViewHolder holder;
        // A view without a tag is inflated anew rather than cast, so only views built here are
        // reused.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ToolViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, layoutId, null);
            int flag = Resources.getSystem().getConfiguration().uiMode;
            // Only when the masked UI-mode type equals 14 does the cell get a fixed height of the
            // display width divided by the columns, plus 10; 1080 pixels over 4 columns gives 280.
            if ((flag & Configuration.UI_MODE_TYPE_MASK) == 14) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        columnWidth / columns + 10));
            }
            holder = new ToolViewHolder(this);
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.tool_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tool_name);

            holder.newFlagView = (TextView) convertView.findViewById(R.id.new_flag);
            holder.redPointView = (ImageView) convertView.findViewById(R.id.red_point);
            convertView.setTag(holder);
        }
        // Padding slots hide the icon and name but stay INVISIBLE rather than GONE, so the empty
        // cells still take up their place in the grid.
        if (getItem(position) == null) {
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.nameText.setVisibility(View.INVISIBLE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.VISIBLE);
            AdDownloadItem item = (AdDownloadItem) getItem(position);
            holder.nameText.setText(item.getTitle());
            // An empty icon URL leaves the icon view as it was.
            if (TextUtils.isEmpty(item.getIconurl())) {
            } else {
                holder.iconView.setImageURI(Uri.parse(item.getIconurl()));
            }

            // Items without tips show neither the new flag nor the red point.
            if (item.getTips() != null && item.getTips().isNewflag()) {
                holder.newFlagView.setVisibility(View.VISIBLE);
            } else {
                holder.newFlagView.setVisibility(View.INVISIBLE);
            }

            if (item.getTips() != null && item.getTips().isRedpoint()) {
                holder.redPointView.setVisibility(View.VISIBLE);
            } else {
                holder.redPointView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // The count includes the null padding, so it is always a multiple of the column count.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getToolView(position, convertView);
    }

}
