/*
 * Maps each OptionSelectState constant's ordinal to a case number (SELECT_TRUE 1, SELECT_FALSE 2,
 * NOT_SELECT_TRUE 3), so a switch can branch on the int.
 */
package com.quameto.ui.views;

class CheckStateSwitchMap {
    static final int[] $SwitchMap$com$quameto$ui$views$CheckState = new int[OptionSelectState.values().length];

    static {
        // Each slot is guarded on its own, so a missing constant skips only its slot and leaves it
        // 0.
        try {
            $SwitchMap$com$quameto$ui$views$CheckState[OptionSelectState.SELECT_TRUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quameto$ui$views$CheckState[OptionSelectState.SELECT_FALSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quameto$ui$views$CheckState[OptionSelectState.NOT_SELECT_TRUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
