/*
 * Checks an entered voucher; returning false keeps VoucherInputDialog open, and true lets it
 * close.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

public interface VoucherInputCallback {
    boolean onClick(View view, String voucherQuote, View inputContainer);
}
