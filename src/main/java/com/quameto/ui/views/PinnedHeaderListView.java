/*
 * Draws the current section's header over the top rows and pushes it up as the next section's
 * header scrolls into it. The list listens to its own scrolling and forwards every event to the
 * listener set by setOnScrollListener. On each scroll it rebuilds the header when the section
 * changes and computes the push-up offset. dispatchDraw then paints the header after the rows.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表, 当前分组的组头固定在顶部, 下一组的组头到达时把它顶上去.
 * 适配器需实现 PinnedHeaderAdapter.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    public static final String TAG = "PinnedHeaderListView";

    /**
     * 列表头部(addHeaderView)的个数
     */
    public int headerCount;
    private PinnedHeaderAdapter mAdapter;
    private OnScrollListener mOnScrollListener;
    private View mCurrentHeader;
    private int mCurrentSection = -1;
    private float mHeaderOffset;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list must receive scroll events itself. The override below keeps callers' listeners
        // separately, so they cannot replace this one.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        super.addHeaderView(v, data, isSelectable);
        // Counts headers added through this method, so adapter positions are found by subtracting
        // them from list positions.
        headerCount++;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // An adapter without PinnedHeaderAdapter turns the pinned header off. The cached header
        // and section are reset so the next scroll builds a new header from this adapter.
        mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
        mCurrentHeader = null;
        mCurrentSection = -1;
        super.setAdapter(adapter);
    }

    public void setMyOnItemClickListener(PinnedHeaderItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        int first = firstVisibleItem - headerCount;
        // While header views or rows past the adapter's items are on top, nothing is pinned.
        if (mAdapter == null || first < 0 || first >= mAdapter.getCount()) {
            mCurrentHeader = null;
            invalidate();
            return;
        }
        int section = mAdapter.getGroupPosition(first);
        if (section != mCurrentSection || mCurrentHeader == null) {
            mCurrentHeader = mAdapter.getGroupView(section, section == mCurrentSection ? mCurrentHeader : null, this);
            mCurrentSection = section;
            // The header is measured at the list's exact width with free height and laid out at
            // the origin, because it is drawn by hand in dispatchDraw.
            mCurrentHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mCurrentHeader.layout(0, 0, mCurrentHeader.getMeasuredWidth(), mCurrentHeader.getMeasuredHeight());
        }
        // 下一个组头顶到固定组头时, 固定组头跟着往上移
        mHeaderOffset = 0;
        // Only the first group header below the top row matters. With a 60px pinned header and
        // that row's top at 40, the offset is -20, moving the pinned header 20px up.
        for (int i = 1; i < visibleItemCount && first + i < mAdapter.getCount(); i++) {
            if (mAdapter.isGroupHeader(first + i)) {
                float top = getChildAt(i).getTop();
                if (top < mCurrentHeader.getMeasuredHeight()) {
                    mHeaderOffset = top - mCurrentHeader.getMeasuredHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentHeader != null) {
            canvas.save();
            // The offset is zero or negative. Clipping to the header's height stops it drawing
            // past its own band.
            canvas.translate(0, mHeaderOffset);
            canvas.clipRect(0, 0, getWidth(), mCurrentHeader.getMeasuredHeight());
            mCurrentHeader.draw(canvas);
            canvas.restore();
        }
    }
}
