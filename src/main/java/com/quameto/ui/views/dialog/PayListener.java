/*
 * Receives the payment code from PayChoiceDialog: 1, 2, or 0 for cancel.
 */
package com.quameto.ui.views.dialog;

public interface PayListener {
	void onClick(int payType);
}
