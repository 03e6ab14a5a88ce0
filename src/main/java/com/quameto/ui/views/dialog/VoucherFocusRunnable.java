/*
 * Focuses the voucher field and opens the soft keyboard on it; VoucherInputDialog posts it 100 ms
 * after building its view.
 */
package com.quameto.ui.views.dialog;

import com.quameto.util.AppUtils;

class VoucherFocusRunnable implements Runnable {

    final VoucherInputDialog owner;

    VoucherFocusRunnable(VoucherInputDialog voucherinputdialog) {
        owner = voucherinputdialog;
    }

    public void run() {
        owner.voucherEdit.requestFocusFromTouch();
        AppUtils.toggleSoftInput(owner.voucherEdit, 1);
    }
}
