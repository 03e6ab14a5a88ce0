package com.quameto.ui.views.galleryEffectsViewPager.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * Recycles views of one or more view types. <code>ViewRecycler</code>
 * keeps scrap views per type so they can be reused.
 */
public class ViewRecycler {
    /**
     * The currently active views.
     */
    private View[] activeViews = new View[0];

    /**
     * The type represented by each active view
     */
    private int[] activeViewTypes = new int[0];

    /**
     * The total number of types held with this <code>ViewRecycler</code>.
     */
    private int viewTypeCount;

    /**
     * The list of all known views by type.
     */
    private SparseArray<View>[] viewsByType;

    /**
     * The scrap views used when there is only one view type.
     */
    private SparseArray<View> currentTypeViews;

    /**
     * Gets whether this <code>ViewRecycler</code> can handle items of this
     * type.
     * 
     * @param viewType The type of view.
     * @return <code>true</code> if this <code>ViewRecycler</code> can handle
     *         Views of this type; <code>false</code> otherwise.
     */
    protected boolean isViewTypeScrapable(int viewType) {
        // Views with a negative type are never put into a scrap pile.
        return (viewType >= 0);
    }

    /**
     * Moves all active views into the scrap piles of their types.
     */
    void scrapActiveViews() {
        final View[] scrapViews = this.activeViews;
        final int[] viewTypes = this.activeViewTypes;

        final boolean multipleTypes = (viewTypeCount > 1);
        SparseArray<View> scrapViewsByType = this.currentTypeViews;

        // The position index becomes the scrap key, so findMatchingView can later hand the same
        // view back to the same position.
        for (int index = scrapViews.length - 1; index >= 0; --index) {
            final View scrap = scrapViews[index];
            if (null != scrap) {
                final int type = viewTypes[index];
                scrapViews[index] = null;
                viewTypes[index] = -1;
                if (isViewTypeScrapable(type)) {
                    if (multipleTypes) {
                        // With several types, each view goes into the pile for its own type; the
                        // type must be less than viewTypeCount or the array index throws.
                        scrapViewsByType = this.viewsByType[type];
                    }
                    scrapViewsByType.put(index, scrap);
                    // Clearing the accessibility delegate keeps a reused view from carrying
                    // behaviour set for its earlier item.
                    if (Build.VERSION.SDK_INT >= 14 /* Build.VERSION_CODES.ICE_CREAM_SANDWICH */) {
                        scrap.setAccessibilityDelegate(null);
                    }
                }
            }
        }

        trimViews();
    }

    /**
     * Removes any scrap views that are no longer required.
     */
    @SuppressWarnings("unchecked")
    private void trimViews() {
        // Caps each pile at the number of active views, dropping the entries with the highest keys
        // first; when extraCount is zero or less nothing is removed.
        final SparseArray<View>[] viewsByType = this.viewsByType;
        final int viewTypeCount = this.viewTypeCount;
        final int activeViewCount = this.activeViews.length;
        for (int typeIndex = 0; typeIndex < viewTypeCount; ++typeIndex) {
            final SparseArray<View> scrapPile = viewsByType[typeIndex];
            final int scrapCount = scrapPile.size();
            final int extraCount = scrapCount - activeViewCount;
            int pileIndex = scrapCount - 1;
            for (int i = 0; i < extraCount; ++i, --pileIndex) {
                scrapPile.remove(scrapPile.keyAt(pileIndex));
            }
        }
    }

    /**
     * Indicates how many different types of views there are.
     * 
     * @param numberOfTypes The number of types of views.
     */
    public void setViewTypeCount(int numberOfTypes) {
        // Replaces every scrap pile, so all scrap views held before this call are discarded.
        if (numberOfTypes < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[numberOfTypes];
        for (int i = 0; i < numberOfTypes; i++) {
            scrapViews[i] = new SparseArray<View>();
        }

        viewTypeCount = numberOfTypes;
        currentTypeViews = scrapViews[0];
        viewsByType = scrapViews;
    }

    /**
     * Gets a view that is currently not being used and thus can be reused.
     * 
     * @param position The position in the adapter for which the view is wanted.
     * @param type The type of view wanted for that view.
     * @return View
     */
    View getScrapView(int position, int type) {
        // With a single type the type argument is ignored.
        if (viewTypeCount == 1) {
            return findMatchingView(currentTypeViews, position);
        }

        if (type < 0 || type >= viewsByType.length) {
            return null;
        }

        return findMatchingView(viewsByType[type], position);
    }

    /**
     * @param scrapViews The scrap pile to search.
     * @param position The position for which a view is required.
     * @return A view that can be reused.
     */
    static View findMatchingView(SparseArray<View> scrapViews, int position) {
        // Prefers the view scrapped at the same position; otherwise hands back the one with the
        // highest key. Returns null when the pile is empty.
        final int viewCount = scrapViews.size();
        if (viewCount > 0) {
            for (int index = 0; index < viewCount; ++index) {
                final int viewPosition = scrapViews.keyAt(index);
                final View scrap = scrapViews.get(viewPosition);
                if (viewPosition == position) {
                    scrapViews.remove(viewPosition);
                    return scrap;
                }
            }

            final int index = viewCount - 1;
            final View scrap = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return scrap;
        } else {
            return null;
        }
    }

    /**
     * @param scrap The view to be recycled.
     * @param position The position for which the view can be reused.
     * @param type The type of view being scrapped.
     */
    void addScrapView(View scrap, int position, int type) {
        if (viewTypeCount == 1) {
            currentTypeViews.put(position, scrap);
        } else {
            // With several types the type is not range-checked here, unlike getScrapView, so an
            // out-of-range type throws.
            viewsByType[type].put(position, scrap);
        }

        if (Build.VERSION.SDK_INT >= 14 /* Build.VERSION_CODES.ICE_CREAM_SANDWICH */) {
            scrap.setAccessibilityDelegate(null);
        }
    }
}
