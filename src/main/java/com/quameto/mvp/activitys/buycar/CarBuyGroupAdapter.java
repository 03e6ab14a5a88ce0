/*
 * Flattens grouped brands into one row list for a list view whose group headers stay pinned while
 * scrolling. setBrandData writes a letter string before each group's brands and records every
 * row's group index in a parallel list. A row's type is decided by the class of its stored object,
 * with a String meaning a header. The same header builder serves both list rows and the pinned
 * header, and getGroupForPosition and isGroupHeader tell the pinned list which letter to show.
 */
package com.quameto.mvp.activitys.buycar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.buycar.CarBrandBean;
import com.quameto.kmer.R;
import com.quameto.ui.views.grouppinnedview.GroupPinnedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按首字母分组的品牌列表: 每组一行字母标题, 再是该组的品牌; 滚动时字母标题钉在顶部
 */
public class CarBuyGroupAdapter extends BaseAdapter implements GroupPinnedListView.PinnedListViewAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BRAND = 1;

    private final Context mContext;
    /**
     * 展开后的行: 字母标题是 String, 品牌是 CarBrandBean
     */
    private final List<Object> mRows = new ArrayList<>();
    /**
     * 每行所在的组
     */
    private final List<Integer> mGroups = new ArrayList<>();
    /**
     * setBrandData replaces this reference rather than copying the list. Headers look it up by
     * group number.
     */
    private List<String> mLetters = new ArrayList<>();

    public CarBuyGroupAdapter(Context context) {
        mContext = context;
    }

    public void setBrandData(List<List<CarBrandBean>> brandList, List<String> letters) {
        mRows.clear();
        mGroups.clear();
        mLetters = letters;
        // Needs letters to be at least as long as brandList. For example, groups of 2 and 1 brands
        // give rows [A, b, b, B, b] with groups [0, 0, 0, 1, 1].
        for (int group = 0; group < brandList.size(); group++) {
            mRows.add(letters.get(group));
            mGroups.add(group);
            for (CarBrandBean brand : brandList.get(group)) {
                mRows.add(brand);
                mGroups.add(group);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * @return 该字母标题所在的行, 没有这个字母时为 -1
     */
    public int getPositionForLetter(String letter) {
        // indexOf compares with equals, so a brand row never matches. The row of the first header
        // with this letter is returned.
        return mRows.indexOf(letter);
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isGroupHeader(position) ? TYPE_HEADER : TYPE_BRAND;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isGroupHeader(position)) {
            // Passes the group index rather than the row position, and alpha 255 so list headers
            // draw fully opaque.
            return getPinnedHeaderView(mGroups.get(position), convertView, parent, 255);
        }
        // Headers and brands report different view types, so any recycled view that reaches this
        // point is a brand row layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newcar_brand_list, parent, false);
        }
        CarBrandBean brand = (CarBrandBean) mRows.get(position);
        ((TextView) convertView.findViewById(R.id.brand_name)).setText(brand.getBrandName());
        ((SimpleDraweeView) convertView.findViewById(R.id.brand_icon)).setImageURI(UriUtil.parseUriOrNull(brand.getBrandPicUrl()));
        // 组内最后一个品牌不画分隔线
        boolean last = position == mRows.size() - 1 || isGroupHeader(position + 1);
        // For rows [A, b1, b2, B, b3], b2 and b3 hide the divider because the next row is a header
        // or the end of the list.
        convertView.findViewById(R.id.divider_line).setVisibility(last ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getPinnedHeaderView(int position, View convertView, ViewGroup parent, int alpha) {
        // A recycled header is reused as it is. Padding (6 dp, doubled on the left) and the
        // background are set only when a new TextView is created.
        TextView header = (TextView) convertView;
        if (header == null) {
            header = new TextView(mContext);
            int padding = (int) (6 * mContext.getResources().getDisplayMetrics().density);
            header.setPadding(padding * 2, padding, padding, padding);
            header.setBackgroundColor(0xfff2f2f2);
        }
        // An out-of-range group shows no text instead of throwing.
        header.setText(position >= 0 && position < mLetters.size() ? mLetters.get(position) : null);
        // Alpha affects only the text colour. The background stays solid.
        header.setTextColor(Color.argb(alpha, 0x66, 0x66, 0x66));
        return header;
    }

    @Override
    public boolean needsUpdate() {
        return false;
    }

    @Override
    public int getGroupForPosition(int position) {
        // Positions outside the row list map to group 0.
        return position >= 0 && position < mGroups.size() ? mGroups.get(position) : 0;
    }

    @Override
    public boolean isGroupHeader(int position) {
        return position >= 0 && position < mRows.size() && mRows.get(position) instanceof String;
    }
}
