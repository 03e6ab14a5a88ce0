/*
 * Flattens sections of rows into one ListView sequence where each section begins with a header
 * view. Subclasses give section counts, row counts and views; this class maps a flat position to
 * its section and row, answers header checks and view types, and caches the section count, row
 * counts, total count and looked-up indices. Those caches are cleared only in notifyDataSetChanged
 * and notifyDataSetInvalidated, so a subclass must call one of them after any data change.
 */
package com.quameto.ui.adatpers;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quameto.ui.views.PinnedHeaderAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter implements PinnedHeaderAdapter {

    /**
     * Both type values are static and never reassigned here, so headers report view type 1 (header
     * type count plus 0) and rows report 0 unless getItemViewType2 or getChildCount is overridden.
     */
    private static int headerViewType = 0;
    private static int itemViewType = 0;
    private String logTag = "SectionedBaseAdapter";

    // 分组view下标缓存
    private SparseArray<Integer> sectionIndexCache = new SparseArray<Integer>();
    // 行下标缓存
    private SparseArray<Integer> rowIndexCache = new SparseArray<Integer>();
    // 列表各分组大小缓存
    private SparseArray<Integer> sectionRowCountCache = new SparseArray<Integer>();
    // 缓存view的总数量
    private int cachedCount = -1;
    // 分组数量缓存
    private int cachedSectionCount = -1;

    // 返回要显示的分组数
    public abstract int getSectionCount();

    // 返回某个分组要显示的view的数量
    public abstract int getItemCountInSection(int section);

    // 返回某个分组的view资源
    @Override
    public abstract View getGroupView(int section, View convertView, ViewGroup parent);

    // 返回单个分类view的资源
    public abstract View getItemView(int section, int row, View convertView, ViewGroup parent);

    // 根据下标返回对应的bean
    public abstract Object getRowItem(int section, int row);

    // 根据下标返回对应的bean的id
    public abstract long getRowItemId(int section, int row);

    // 返回分组view的类型数量
    public int getHeaderViewTypeCount() {
        return 1;
    }

    // 返回分类View的类型数量，默认一种类型
    public int getItemViewTypeCount() {
        return 1;
    }

    /** {@inheritDoc}
     * 加入了缓存机制
     * */
    @Override
    public final Object getItem(int position) {
        // Header positions give row -1 here, so getRowItem must handle that index.
        return getRowItem(getGroupPosition(position), getRowIndex(position));
    }

    /** {@inheritDoc}
     * 加入了缓存机制
     * */
    @Override
    public final long getItemId(int position) {
        // Logs each call at info level before mapping the position.
        Log.i(logTag, "--position:" + position);
        return getRowItemId(getGroupPosition(position), getRowIndex(position));
    }

    @Override
    public final int getViewTypeCount() {
        // With the defaults this is 2, which covers header type 1 and row type 0.
        return getHeaderViewTypeCount() + getItemViewTypeCount();
    }

    /** {@inheritDoc}
     * 加入了缓存机制
     * */
    @Override
    public final int getItemViewType(int position) {
        if (isGroupHeader(position)) {
            return getHeaderViewTypeCount() + getChildCount(getGroupPosition(position));
        }
        return getItemViewType2(getGroupPosition(position), getRowIndex(position));
    }

    /** {@inheritDoc}
     * 加入了缓存机制
     * */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Header positions go to getGroupView, all others to getItemView with the row inside the
        // section.
        if (isGroupHeader(position)) {
            return getGroupView(getGroupPosition(position), convertView, parent);
        }
        return getItemView(getGroupPosition(position), getRowIndex(position), convertView, parent);
    }

    /**
     * 清空所有缓存后再通知数据变化
     */
    @Override
    public void notifyDataSetChanged() {
        // 列表数据发生改变,清空所有缓存
        sectionIndexCache.clear();
        rowIndexCache.clear();
        sectionRowCountCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        // 列表数据失效,清空所有缓存
        sectionIndexCache.clear();
        rowIndexCache.clear();
        sectionRowCountCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetInvalidated();
    }

    // 遍历分组列表，返回正确的指定分组
    @Override
    public final int getGroupPosition(int flatPosition) {
        // Example with sections of 2 and 3 rows: flat positions 0 to 2 map to section 0 and 3 to 6
        // to section 1, since each section spans its rows plus one header.
        Integer cached = sectionIndexCache.get(flatPosition);

        // --- cache hit ---
        if (cached != null)
            return cached;

        // --- cache miss ---
        int total = 0;
        int sectionIndex = 0;

        int sectionCount = sectionCount();
        while (sectionIndex < sectionCount) {
            int rowCount = getCachedItemCount(sectionIndex) + 1;
            if (flatPosition >= total && flatPosition < total + rowCount) {
                // 把flatPosition和对应的结果缓存起来
                sectionIndexCache.put(flatPosition, sectionIndex);
                return sectionIndex;
            }

            total += rowCount;
            sectionIndex++;
        }
        // A position past the last section maps to section 0 and is not cached.
        return 0;
    }

    // 返回指定位置在所属分组内的行下标，分组view为-1
    public int getRowIndex(int flatPosition) {

        Integer cached = rowIndexCache.get(flatPosition);
        // --- cache hit ---
        if (cached != null)
            return cached;

        // --- cache miss ---
        int total = 0;
        int sectionIndex = 0;

        while (sectionIndex < sectionCount()) {
            int cachedItemCount = getCachedItemCount(sectionIndex);
            int rowCount = cachedItemCount + 1;
            if (flatPosition >= total && flatPosition < total + rowCount) {
                // Subtracting the header slot gives -1 for a header; with the sizes above,
                // position 3 gives -1 and position 5 gives 1.
                int rowIndex = flatPosition - total - 1;
                // 把flatPosition和对应的结果缓存起来
                rowIndexCache.put(flatPosition, rowIndex);
                return rowIndex;
            }

            total += rowCount;
            sectionIndex++;
        }
        // Out-of-range positions return 0 without caching.
        return 0;
    }

    // 返回某个分组下的每个item的view类型
    public int getItemViewType2(int sectionIndex, int rowIndex) {
        return itemViewType;
    }

    // 是否是分组view
    @Override
    public final boolean isGroupHeader(int position) {
        // Not cached; each call walks sections from the start, so cost grows with the index of the
        // section holding the position.
        int total = 0;
        int sectionIndex = 0;

        // 判断某个位置是否是分组view
        while (sectionIndex < sectionCount()) {
            // 该位置是当前分组的标题
            if (position == total) {
                return true;
            }
            // 该位置在当前分组标题之前，不是分组view
            if (position < total) {
                // Since total only grows, a position below it lies inside an earlier section's
                // rows.
                return false;
            }

            total += getCachedItemCount(sectionIndex) + 1;
            sectionIndex++;
        }
        return false;
    }

    // 返回分组view的类型
    @Override
    public int getChildCount(int section) {
        return headerViewType;
    }

    /**
     * 返回总的列表数量大小，其中包括分组view数量和分组所有数据的大小总和
     */
    @Override
    public final int getCount() {

        // For sections of 2 and 3 rows the count is 3 + 4 = 7; it is computed once and reused
        // until a notify call resets it to -1.
        if (cachedCount >= 0)
            return cachedCount;

        int count = 0;
        for (int i = 0; i < sectionCount(); i++)
            count += getCachedItemCount(i) + 1; // +1 顶上的section标头

        cachedCount = count;

        return count;
    }

    // 返回分组数量
    private int sectionCount() {
        // -1 marks an empty cache, so a subclass returning 0 sections is still cached as 0.
        if (cachedSectionCount >= 0) {
            return cachedSectionCount;
        } else {
            cachedSectionCount = getSectionCount();
            return cachedSectionCount;
        }
    }

    /**
     * 获取指定分组的大小:
     */
    private int getCachedItemCount(int section) {
        // 从缓存中获取该section的大小
        Integer cached = sectionRowCountCache.get(section);
        // Each section's row count is asked of the subclass once and then kept until the caches
        // are cleared.
        if (cached != null) {
            return cached.intValue();
        } else {
            // 从实现类中获取
            int count = getItemCountInSection(section);
            sectionRowCountCache.put(section, Integer.valueOf(count));
            return count;
        }
    }

}
