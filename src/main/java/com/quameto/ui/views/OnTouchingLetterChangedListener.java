/*
 * Receives the letter under the finger each time the touched index entry changes.
 */
package com.quameto.ui.views;

public interface OnTouchingLetterChangedListener {

    public void onTouchingLetterChanged(String s);
}
