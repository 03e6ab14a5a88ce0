/*
 * Receives the Feeling whose row was clicked, passed in by FeelItemClickListener.
 */
package com.quameto.ui.views.dialog;

public interface OnFeelClickListener {
    void onFeelClick(Feeling feeling);
}
