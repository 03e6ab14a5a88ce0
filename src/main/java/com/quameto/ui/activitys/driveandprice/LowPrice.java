/*
 * Low-price variant: sets mQueryType to 0 before the shared setup reads it, which selects the
 * low-price texts, banner and orderType "1".
 */
package com.quameto.ui.activitys.driveandprice;

import com.quameto.kmer.R;

public class LowPrice extends FreeDriveAndLowPrice {

    @Override
    protected void afterOnCreate() {
        mQueryType = 0;
        super.afterOnCreate();
    }

    @Override
    protected String getSubTitle() {
        return getResources().getString(R.string.title_low_price_buy_car);
    }

}
