/*
 * Test-drive variant: sets mQueryType to 1 (INTENT_TYPE_SHIJIA) before the shared setup reads it,
 * and uses the free-drive subtitle.
 */
package com.quameto.ui.activitys.driveandprice;

import com.quameto.kmer.R;

public class FreeDrive extends FreeDriveAndLowPrice {

    @Override
    protected void afterOnCreate() {
        mQueryType = 1;
        super.afterOnCreate();
    }

    @Override
    protected String getSubTitle() {
        return getResources().getString(R.string.title_free_drive);
    }

}
