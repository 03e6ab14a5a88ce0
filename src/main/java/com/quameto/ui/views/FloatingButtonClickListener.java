/*
 * Callback that receives which floating button position was clicked.
 */
package com.quameto.ui.views;

public interface FloatingButtonClickListener {

    void onClick(FloatingButtonPosition position);
}
