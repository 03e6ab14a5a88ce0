/*
 * Callback reporting which string was selected.
 */
package com.quameto.ui.views;

public interface StringSelectionCallback {
    void onSelected(String str);
}
