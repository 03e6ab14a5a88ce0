/*
 * Receives location results from the Baidu SDK on behalf of LocationHelper. It writes latitude and
 * longitude as strings into the helper's package-level fields and into UserPrefs, then stops the
 * helper's current client. Because of that, each startLocation call records at most one fix.
 */
package com.quameto.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quameto.dao.database.UserPrefs;

class BaiduLocationListener implements BDLocationListener {

        /**
         * Package-private access to the helper's fields is what lets this listener update the
         * helper's state directly.
         */
        final LocationHelper locationHelper;

        BaiduLocationListener(LocationHelper helper) {
            this.locationHelper = helper;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Coordinates become text by concatenation; a latitude of 31.2 is stored as "31.2".
            this.locationHelper.latitude = "" + location.getLatitude();
            this.locationHelper.longitude = "" + location.getLongitude();
            UserPrefs.setLatitude(this.locationHelper.context, this.locationHelper.latitude);
            UserPrefs.setLongitude(this.locationHelper.context, this.locationHelper.longitude);
            // One fix is enough, stop listening afterwards
            if (this.locationHelper.locationClient.isStarted()) {
                this.locationHelper.locationClient.stop();
            }
        }
    }
