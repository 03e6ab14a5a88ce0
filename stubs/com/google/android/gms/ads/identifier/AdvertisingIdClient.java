// Stand-in for Google Play services' advertising id (not served by any registry): there is no
// Play services here, so the lookup throws the not-available exception.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.d;
import com.google.android.gms.common.e;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException, d, e {
        throw new d();
    }

    public static final class Info {
        private Info() {
        }

        public String getId() {
            return null;
        }
    }
}
