package com.quameto.ui.activitys.examgroup.message;

/**
 * Callback for a tab change to a different page.
 */
public interface OnTabSelectedListener {

    /**
     * Notifies that a tab other than the current one is selected.
     * 
     * @param pos Selected tab position
     */
    public void onTabSelected(int pos);
}
