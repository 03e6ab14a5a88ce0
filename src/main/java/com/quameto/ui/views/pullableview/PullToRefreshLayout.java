/*
 * Vertical layout that puts a 60dp text header above its first child, the PullableListView, hides
 * it with a negative top margin, and reveals it with scrollTo while it intercepts a downward drag
 * from the top of the list. Releasing past the header height calls autoRefresh, and
 * onFinishInflate wires the list's load-more trigger to onLoadMore. refreshFinish ends both kinds
 * of load, clearing the list's loading flag and scrolling the header away.
 */
package com.quameto.ui.views.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的外壳, 包着一个 PullableListView(布局里的子控件): 列表在顶部时下拉出头部, 拉过头部高度松手即刷新;
 * 列表滚到底部时由列表自己加载更多. 两种都回调 OnRefreshListener, 数据回来后调 refreshFinish.
 */
public class PullToRefreshLayout<T extends PullableListView> extends LinearLayout {

    /**
     * Result value for refreshFinish; any other value shows the failure text.
     */
    public static final int SUCCEED = 0;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * 手指在列表上往下/往上拖
     */
    public interface OnMoveListener {
        void onMoveDown();

        void onMoveUp();
    }

    private final TextView mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private T mPullableView;
    private OnRefreshListener mListener;
    private OnMoveListener mMoveListener;
    private boolean mPullDownEnabled = true;
    private boolean mPulling;
    private boolean mRefreshing;
    private float mDownY;
    private float mLastY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list must be the first child in the layout file; the header is then inserted before
        // it at index 0.
        mPullableView = (T) getChildAt(0);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        lp.topMargin = -mHeaderHeight;
        addView(mHeader, 0, lp);
        mPullableView.mLoadMore = new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLoadMore(PullToRefreshLayout.this);
                }
            }
        };
    }

    public T getPullableView() {
        return mPullableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        mMoveListener = listener;
    }

    public void setPullDownEnabled(boolean enabled) {
        mPullDownEnabled = enabled;
    }

    /**
     * 不用手拉, 直接进入刷新
     */
    public void autoRefresh() {
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        // A negative scroll moves the content down by the header height, showing the whole header.
        scrollTo(0, -mHeaderHeight);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /**
     * 刷新或加载结束, result 为 SUCCEED 或失败
     */
    public void refreshFinish(int result) {
        mRefreshing = false;
        // This also clears the list's loading state, so a load-more round ends here too.
        mPullableView.loadFinish();
        mHeader.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        scrollTo(0, 0);
    }

    private boolean isReadyForPull() {
        T view = mPullableView;
        // True for an empty list, or when the first item is at the top and not scrolled under the
        // top padding.
        return view.getCount() == 0 || view.getFirstVisiblePosition() == 0 && view.getChildCount() > 0
                && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Movement is reported only after it exceeds the touch slop since the last report, and the
        // reference point then moves to this event.
        if (mMoveListener != null && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - mLastY) > mTouchSlop) {
            if (event.getY() > mLastY) {
                mMoveListener.onMoveDown();
            } else {
                mMoveListener.onMoveUp();
            }
            mLastY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = mLastY = event.getY();
            mPulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mPullDownEnabled && !mRefreshing
                && event.getY() - mDownY > mTouchSlop && isReadyForPull()) {
            // A pull starts only on a downward move past the slop from the list top, with pulling
            // enabled and no refresh running.
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached when the list did not take the gesture; claiming ACTION_DOWN here makes the
        // later moves arrive here as well.
        if (!mPulling && !onInterceptTouchEvent(event)) {
            return event.getActionMasked() == MotionEvent.ACTION_DOWN && mPullDownEnabled && !mRefreshing;
        }
        // Header travel is half the drag and never negative: with 60dp at density 2, which is
        // 120px, a 300px drag gives 150 and shows the release text.
        int distance = Math.max((int) (event.getY() - mDownY) / 2, 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, -distance);
                mHeader.setText(distance >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // A cancel never refreshes, even past the threshold.
                if (distance >= mHeaderHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    autoRefresh();
                } else {
                    scrollTo(0, 0);
                }
                break;
        }
        return true;
    }
}
