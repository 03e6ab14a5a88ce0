/*
 * Keeps a header for the group of the first visible row overlaid at the top of a
 * BasePinnedListView, driven by an adapter that also implements PinnedListViewAdapter. setAdapter
 * builds a vertical container holding the adapter's pinned header and a spacer, and adds it to the
 * parent RelativeLayout. After that, the internal scroll listener and onLayout both map the first
 * visible position, less any list header views, to one of three states and then rebind, fade or
 * shift the header. updateGroupPosition tracks the current group and reports changes to an
 * OnChangeGroupPositionListener while scrolling. With showPinnedTitle off the header stays hidden
 * but group tracking still runs, and the caller's scroll listener is kept aside and called after
 * the internal work.
 */
package com.quameto.ui.views.grouppinnedview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class GroupPinnedListView extends BasePinnedListView {

    /**
     * Created by the adapter once in setAdapter and passed back as convertView on every later
     * rebind; it stays null unless the parent is a RelativeLayout.
     */
    private View pinnedHeader;
    /**
     * The RelativeLayout params of headerContainer; its topMargin goes negative to push the header
     * up and is reset to 0 when the header is fully shown.
     */
    private android.widget.RelativeLayout.LayoutParams headerLayoutParams;
    private PinnedListViewAdapter pinnedAdapter;
    private LinearLayout headerContainer;
    /**
     * Shown only once the list has scrolled or the top row is not position 0, and made INVISIBLE
     * while the header is pushed up.
     */
    private View headerSpacer;
    private boolean showPinnedTitle = true;//设置是否展示置顶的group title
    /**
     * Holds the listener passed to setOnScrollListener, because the listener actually registered
     * with the list is the internal one from initListeners.
     */
    private AbsListView.OnScrollListener userScrollListener;
    private OnChangeGroupPositionListener changeGroupPositionListener;
    /**
     * Starts at -1 so the first group seen, including group 0, counts as a change.
     */
    private int currentGroupPosition = -1;
    /**
     * True until scrolling first goes idle, so changes found by early layouts are reported; it is
     * false while idle or after setGroupPosition, and true again once any scroll starts.
     */
    private boolean isCallBack = true;
    private boolean scrolled = false;

    /**
     * After setAdapter, getPinnedHeaderView is called with the existing pinnedHeader as
     * convertView and a null parent, and its return value is ignored, so it must update that view
     * in place.
     */
    public interface PinnedListViewAdapter {
        /**
         * @param alpha pinned header的透明度
         */
        public View getPinnedHeaderView(int position, View convertView, ViewGroup parent, int alpha);

        /**
         * Returning true makes updateGroupPosition count a change and rebind the header even when
         * the group is unchanged.
         */
        public boolean needsUpdate();

        /**
         * Positions passed here and to isGroupHeader have the list header views subtracted, so
         * they can be negative while a list header is the top row.
         */
        public int getGroupForPosition(int position);

        public boolean isGroupHeader(int position);
    }

    public interface OnChangeGroupPositionListener {
        void onChangeGroupPosition(int groupPosition);
    }

    public GroupPinnedListView(Context context) {
        super(context);
        this.initListeners();
    }

    public GroupPinnedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initListeners();
    }

    public void setOnChangeGroupPositionLisenter(OnChangeGroupPositionListener listener) {
        this.changeGroupPositionListener = listener;
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // Registered through super because this class's own setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    isCallBack = false;
                } else {
                    scrolled = true;
                    isCallBack = true;
                }
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with one list header view and a raw first item of 3, adapter position 2
                // is used, and the caller's listener receives that adjusted value too.
                firstVisibleItem = firstVisibleItem - getHeaderViewsCount();
                if (pinnedAdapter != null) {
                    if (showPinnedTitle) {
                        updatePinnedHeader(firstVisibleItem);
                    } else {
                        int groupPosition = pinnedAdapter.getGroupForPosition(firstVisibleItem);
                        updateGroupPosition(groupPosition);
                    }
                    if (userScrollListener != null) {
                        userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.userScrollListener = onScrollListener;
    }

    /**
     * 添加pinned header的view
     */
    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof PinnedListViewAdapter) {
            // The parent is read right after this, so the list must already be attached to its
            // parent when setAdapter is called.
            pinnedAdapter = (PinnedListViewAdapter) adapter;
            // create header container,  which includes pinned header and spacer header
            ViewParent parent = getParent();
            // The pinned header is overlaid only when the list sits directly in a RelativeLayout.
            // Otherwise pinnedHeader and headerSpacer stay null, and updatePinnedHeader
            // leaves them untouched.
            if (parent instanceof RelativeLayout) {
                RelativeLayout parentView = (RelativeLayout) parent;
                headerContainer = new LinearLayout(getContext());
                headerContainer.setOrientation(android.widget.LinearLayout.VERTICAL);
                pinnedHeader = pinnedAdapter.getPinnedHeaderView(0, pinnedHeader, headerContainer, 255);
                headerContainer.addView(pinnedHeader);
                headerSpacer = new View(getContext());
                headerContainer.addView(headerSpacer);
                parentView.addView(headerContainer);
                headerLayoutParams = (RelativeLayout.LayoutParams) headerContainer.getLayoutParams();
                if (!showPinnedTitle) {
                    pinnedHeader.setVisibility(View.GONE);
                    headerSpacer.setVisibility(View.GONE);
                }
            }
        } else {
            com.dortefen.android.lib.commons.LogUtil.error("GroupPinnedExpandableListView", "This listview must be set a instance of IPinnedListViewAdapter as adapter");
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recomputing on every layout keeps the header matched to the top row after data or size
        // changes that raise no scroll event.
        int firstVisiblePosition = getFirstVisiblePosition() - getHeaderViewsCount();
        if (showPinnedTitle) {
            updatePinnedHeader(firstVisiblePosition);
        } else if (pinnedAdapter != null) {
            int groupPosition = pinnedAdapter.getGroupForPosition(firstVisiblePosition);
            updateGroupPosition(groupPosition);
        }
    }

    private boolean updateGroupPosition(int groupPosition) {
        boolean result = false;
        if (currentGroupPosition != groupPosition || (pinnedAdapter != null && pinnedAdapter.needsUpdate())) {
            // The position is always stored, but the listener is told only while isCallBack is
            // true. A change seen when scrolling has stopped or after setGroupPosition is not
            // reported.
            if (changeGroupPositionListener != null && isCallBack) {
                currentGroupPosition = groupPosition;
                changeGroupPositionListener.onChangeGroupPosition(currentGroupPosition);
            } else {
                currentGroupPosition = groupPosition;
            }
            // True tells the PINNED_HEADER_VISIBLE branch to rebind the header and request a
            // layout.
            result = true;
        }
        return result;
    }

    public void setGroupPosition(int currentGroupPosition) {
        // Callbacks stay off until the next non-idle scroll state, and clearing scrolled hides the
        // spacer again while position 0 is at the top.
        isCallBack = false;
        scrolled = false;
    }

    public void updatePinnedHeader(int firstVisiblePosition) {
        if (pinnedAdapter != null) {
            int state = getPinnedState(firstVisiblePosition);
            switch (state) {
                case PINNED_HEADER_GONE: {
                    if (pinnedHeader != null) {
                        int groupPosition = pinnedAdapter.getGroupForPosition(firstVisiblePosition);
                        // The header is rebound for the current group even while hidden, so it has
                        // the right content when it next appears.
                        pinnedAdapter.getPinnedHeaderView(groupPosition, pinnedHeader, null, 255);
                        pinnedHeader.setVisibility(View.GONE);
                        headerSpacer.setVisibility(View.GONE);
                    }
                    break;
                }
                case PINNED_HEADER_VISIBLE: {
                    if (pinnedHeader != null) {
                        int groupPosition = pinnedAdapter.getGroupForPosition(firstVisiblePosition);
                        boolean needsUpdate = updateGroupPosition(groupPosition);
                        if (needsUpdate) {
                            pinnedAdapter.getPinnedHeaderView(groupPosition, pinnedHeader, null, 255);
                            requestLayout();
                            com.dortefen.android.lib.commons.LogUtil.debug("GroupPinnedExpandableListView", "PINNED_HEADER_VISIBLE change position = " + firstVisiblePosition + "|mIsCallBack=" + isCallBack);
                        }
                        if (headerLayoutParams != null && headerLayoutParams.topMargin != 0) {
                            headerLayoutParams.topMargin = 0;
                            headerContainer.setLayoutParams(headerLayoutParams);
                        }
                        pinnedHeader.setVisibility(View.VISIBLE);
                        // At the very top of an unscrolled list the spacer stays gone; once any
                        // scroll has started it shows even back at position 0.
                        if (scrolled || firstVisiblePosition != 0) {
                            headerSpacer.setVisibility(View.VISIBLE);
                        } else {
                            headerSpacer.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                case PINNED_HEADER_PUSHED_UP: {
                    View bottomView = getChildAt(0);
                    if (bottomView != null && pinnedHeader != null) {
                        int bottom = bottomView.getBottom();
                        int pinnedHeaderHeight = pinnedHeader.getHeight();
                        int y;
                        int alpha;
                        // Example: a header height of 40 and a row bottom of 30 give y = -10 and
                        // alpha 255*30/40 = 191; a bottom of 0 gives y = -40 and alpha 0, and a
                        // bottom of 40 or more leaves y at 0 and alpha at 255.
                        if (bottom < pinnedHeaderHeight) {
                            y = (bottom - pinnedHeaderHeight);
                            alpha = 255 * (pinnedHeaderHeight + y) / pinnedHeaderHeight;
                        } else {
                            y = 0;
                            alpha = 255;
                        }
                        int groupPosition = pinnedAdapter.getGroupForPosition(firstVisiblePosition);
                        pinnedAdapter.getPinnedHeaderView(groupPosition, pinnedHeader, null, alpha);
                        updateGroupPosition(groupPosition);
                        if (headerLayoutParams != null && headerLayoutParams.topMargin != y) {
                            headerLayoutParams.topMargin = y;
                            // The spacer turns INVISIBLE rather than GONE, so it keeps its space
                            // while the container is shifted.
                            headerSpacer.setVisibility(View.INVISIBLE);
                            headerContainer.setLayoutParams(headerLayoutParams);
                        }
                        pinnedHeader.setVisibility(View.VISIBLE);
                    }
                    break;
                }

            }
        }
    }

    /**
     * Pinned Header 不同展示状态
     */
    private static final int PINNED_HEADER_GONE = 0;
    private static final int PINNED_HEADER_VISIBLE = 1;
    private static final int PINNED_HEADER_PUSHED_UP = 2;

    private int getPinnedState(int firstVisiblePoistion) {
        int state = PINNED_HEADER_GONE;
        if (pinnedAdapter != null) {
            // The group-header test runs before the sign check, so a negative position that the
            // adapter reports as a group header still gives PINNED_HEADER_PUSHED_UP.
            if (pinnedAdapter.isGroupHeader(firstVisiblePoistion)) {
                state = PINNED_HEADER_PUSHED_UP;
            } else if (firstVisiblePoistion >= 0) {
                state = PINNED_HEADER_VISIBLE;
            } else {
                state = PINNED_HEADER_GONE;
            }
        }
        return state;
    }

    /**
     * set whether show pinned title header
     */
    public void setShowPinnedTitle(boolean flag) {
        // Before setAdapter has built the header only the flag is stored, and setAdapter then
        // hides the header if the flag is false; after that, visibility changes at once.
        if (flag && pinnedHeader != null) {
            pinnedHeader.setVisibility(View.VISIBLE);
            headerSpacer.setVisibility(View.VISIBLE);
        } else if (!flag && pinnedHeader != null) {
            pinnedHeader.setVisibility(View.GONE);
            headerSpacer.setVisibility(View.GONE);
        }
        showPinnedTitle = flag;
    }

}
