/*
 * Vertical layout of a header Label, the list from createRefreshableView and a footer Label, with
 * negative margins keeping both labels just outside the visible area. A drag past the touch slop
 * at the top or bottom of the list, in a direction the mode allows, moves the state from reset to
 * pulling; the layout then takes the events, and scrollTo shifts the content by half the drag.
 * Releasing past the label height enters refreshing and calls one listener, and onRefreshComplete
 * returns to reset and scrolls back. While refreshing, the layout takes no touch at all.
 */
package com.quameto.ui.views.pullrefesh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带下拉刷新/上拉加载的列表外壳: 头部, 列表, 底部竖直排列, 头部和底部藏在可见区外,
 * 列表拉到顶(底)时再拉就滚出头部(底部), 拉过头部高度松手即刷新.
 */
public abstract class PullRefreshView<T extends AbsListView> extends LinearLayout {

    /**
     * Reset means nothing is pulled, pulling means the layout owns the gesture, and refreshing
     * holds a label open until onRefreshComplete.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;

    private final T mRefreshableView;
    private final Label mHeader;
    private final Label mFooter;
    private final int mLabelHeight;
    private final int mTouchSlop;
    private PullMode mMode = PullMode.PULL_FROM_START;
    private OnPullRefreshListener<T> mOnRefreshListener;
    private PullRefreshListener<T> mRefreshListener;
    private int mState = STATE_RESET;
    /**
     * Which end the current pull uses: true for the header, false for the footer.
     */
    private boolean mFromStart;
    /**
     * Y of the last ACTION_DOWN; every pull distance is measured from it.
     */
    private float mInitialY;

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLabelHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new Label(context, "下拉刷新...");
        mFooter = new Label(context, "上拉加载...");
        // Called during this constructor, before a subclass's own field initialisers have run.
        mRefreshableView = createRefreshableView(context, attrs);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mLabelHeight);
        lp.topMargin = -mLabelHeight;
        addView(mHeader, lp);
        // Zero height with weight 1 lets the list take all the space, while the labels sit outside
        // it through their negative margins.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, mLabelHeight);
        lp.bottomMargin = -mLabelHeight;
        addView(mFooter, lp);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(PullMode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnPullRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnRefreshListener(PullRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setEmptyView(View emptyView) {
        mRefreshableView.setEmptyView(emptyView);
    }

    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /**
     * 数据加载完, 收起头部(底部)
     */
    public void onRefreshComplete() {
        mState = STATE_RESET;
        // Both labels go back to the pull text, whichever end was used.
        mHeader.show(Label.PULL);
        mFooter.show(Label.PULL);
        // Works for either end, since scrolling to 0 hides both labels.
        scrollTo(0, 0);
    }

    public LoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /**
     * 同时设置头部和(或)底部的文字
     */
    public LoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        // Each setter applies to the header, the footer or both, as chosen by the two flags.
        return new LoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) mHeader.setLastUpdatedLabel(label);
                if (includeEnd) mFooter.setLastUpdatedLabel(label);
            }

            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) mHeader.setPullLabel(label);
                if (includeEnd) mFooter.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) mHeader.setRefreshingLabel(label);
                if (includeEnd) mFooter.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) mHeader.setReleaseLabel(label);
                if (includeEnd) mFooter.setReleaseLabel(label);
            }
        };
    }

    public LoadingLayout getLoadingLayout(boolean includeStart, boolean includeEnd) {
        return getLoadingLayoutProxy(includeStart, includeEnd);
    }

    private boolean isReadyForPullStart() {
        if (mRefreshableView.getCount() == 0) {
            return true;
        }
        View first = mRefreshableView.getChildAt(0);
        // Ready when the first item is at position 0 and its top has not scrolled under the top
        // padding; an empty list is always ready.
        return mRefreshableView.getFirstVisiblePosition() == 0 && first != null
                && first.getTop() >= mRefreshableView.getPaddingTop();
    }

    private boolean isReadyForPullEnd() {
        int count = mRefreshableView.getCount();
        if (count == 0) {
            return true;
        }
        View last = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
        // Ready when the last item is visible and its bottom lies within the bottom padding.
        return mRefreshableView.getLastVisiblePosition() == count - 1 && last != null
                && last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or disabled, the children get every event.
        if (mState == STATE_REFRESHING || mMode == PullMode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                // Each new gesture starts from reset.
                mState = STATE_RESET;
                break;
            case MotionEvent.ACTION_MOVE:
                startPull(event.getY() - mInitialY);
                break;
        }
        // Intercepting from here on sends the rest of the gesture to onTouchEvent.
        return mState == STATE_PULLING;
    }

    private void startPull(float dy) {
        // A downward move beyond the slop picks the header and an upward one the footer; a move
        // that meets neither leaves the state unchanged.
        if (dy > mTouchSlop && mMode.allowsStart() && isReadyForPullStart()) {
            mFromStart = true;
            mState = STATE_PULLING;
        } else if (dy < -mTouchSlop && mMode.allowsEnd() && isReadyForPullEnd()) {
            mFromStart = false;
            mState = STATE_PULLING;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mState == STATE_REFRESHING || mMode == PullMode.DISABLED) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mInitialY = event.getY();
            // Claiming the down event makes the later events of a gesture the list did not take
            // arrive here.
            return true;
        }
        if (mState == STATE_RESET) {
            startPull(event.getY() - mInitialY);
            if (mState == STATE_RESET) {
                return true;
            }
        }
        Label label = mFromStart ? mHeader : mFooter;
        // Half the drag, clamped to the pull's direction: at density 3 the labels are 180px, so a
        // 400px downward drag gives 200 and shows the release text.
        int distance = (int) (event.getY() - mInitialY) / 2;
        distance = mFromStart ? Math.max(distance, 0) : Math.min(distance, 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, -distance);
                label.show(Math.abs(distance) >= mLabelHeight ? Label.RELEASE : Label.PULL);
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(distance) >= mLabelHeight) {
                    mState = STATE_REFRESHING;
                    // Exactly one label height stays open while refreshing: negative for the
                    // header, positive for the footer.
                    scrollTo(0, mFromStart ? -mLabelHeight : mLabelHeight);
                    label.show(Label.REFRESHING);
                    // Only one listener is called; OnPullRefreshListener takes precedence.
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh(this);
                    } else if (mRefreshListener != null) {
                        if (mFromStart) {
                            mRefreshListener.onPullDownToRefresh(this);
                        } else {
                            mRefreshListener.onPullUpToRefresh(this);
                        }
                    }
                    return true;
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // A release short of the threshold falls through to here and closes the label just
                // as a cancel does.
                onRefreshComplete();
                return true;
        }
        return true;
    }

    /**
     * 头部/底部: 一行提示, 一行更新时间, 刷新时转圈
     */
    private static class Label extends LinearLayout implements LoadingLayout {
        /**
         * Indexes into mLabels as well as states passed to show.
         */
        static final int PULL = 0;
        static final int RELEASE = 1;
        static final int REFRESHING = 2;

        /**
         * The pull text is filled in by the constructor.
         */
        private final CharSequence[] mLabels = {null, "放开刷新...", "正在载入..."};
        private final ProgressBar mProgress;
        private final TextView mText;
        private final TextView mSubText;
        /**
         * The shown state, kept so setLabel can redraw it with new text.
         */
        private int mCurrent;

        Label(Context context, CharSequence pullLabel) {
            super(context);
            setGravity(Gravity.CENTER);
            mLabels[PULL] = pullLabel;
            mProgress = new ProgressBar(context);
            mProgress.setVisibility(GONE);
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            addView(mProgress, new LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            mText = new TextView(context);
            mSubText = new TextView(context);
            mSubText.setVisibility(GONE);
            texts.addView(mText);
            texts.addView(mSubText);
            addView(texts);
            show(PULL);
        }

        void show(int state) {
            mCurrent = state;
            mText.setText(mLabels[state]);
            mProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        }

        private void setLabel(int state, CharSequence label) {
            mLabels[state] = label;
            // Shown again so a new text for the current state appears at once.
            show(mCurrent);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mSubText.setText(label);
            // A null text hides the second line.
            mSubText.setVisibility(label == null ? GONE : VISIBLE);
        }

        @Override
        public void setPullLabel(CharSequence label) {
            setLabel(PULL, label);
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            setLabel(REFRESHING, label);
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            setLabel(RELEASE, label);
        }
    }
}
