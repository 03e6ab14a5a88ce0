/*
 * Callback that CollectRemoveListener fires when a removal empties the collect list.
 */
package com.quameto.ui.adatpers;

public interface OnDataSetEmptyListener {

    void nofityActityDataSetEmpty();
    
}
