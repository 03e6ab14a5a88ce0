/*
 * Three option states; their ordinals follow declaration order.
 */
package com.quameto.ui.views;

public enum  OptionSelectState {

    SELECT_TRUE, SELECT_FALSE, NOT_SELECT_TRUE;

}
