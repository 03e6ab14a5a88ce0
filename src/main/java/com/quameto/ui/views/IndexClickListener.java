/*
 * Callback that receives an int index when something is clicked.
 */
package com.quameto.ui.views;

public interface IndexClickListener {

    void onClick(int index);

}
