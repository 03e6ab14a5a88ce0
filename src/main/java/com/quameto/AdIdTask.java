/*
 * Fetches the Google advertising ID off the main thread and caches it in user preferences;
 * App.loadAdvertisingId starts it at launch.
 */
package com.quameto;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.d;
import com.google.android.gms.common.e;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.TextHelper;

import java.io.IOException;

class AdIdTask extends AsyncTask<Void, Void, Void> {

    final App app;

    AdIdTask(App app) {
        this.app = app;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String adId = UserPrefs.getGoogleAdvertisingId(app.getApplicationContext());
        // The lookup runs only while the stored value is "0"; whatever is saved below replaces it,
        // so later runs skip the lookup.
        if ("0".equals(adId)) {
            AdvertisingIdClient.Info info = null;
            try {
                info = AdvertisingIdClient.getAdvertisingIdInfo(app.getApplicationContext());
            } catch (IOException e) {
            } catch (d e) {
            } catch (e e) {
            }
            // Any caught lookup failure leaves info null, which is then saved as an empty string.
            if (info != null) {
                adId = info.getId();
            } else {
                adId = null;
            }
            adId = TextHelper.isBlank(adId) ? "" : adId;
            UserPrefs.setGoogleAdvertisingId(app.getApplicationContext(), adId);
        }
        return null;
    }
}
