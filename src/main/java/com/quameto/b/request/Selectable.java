/*
 * Selection state, a display value for each position, and a SwitchListener hook.
 */
package com.quameto.b.request;

public interface Selectable {
    boolean isSelected();

    void setSelected(boolean selected);

    int getDisplayValue(int position);

    void setChangeListener(SwitchListener listener);
}
