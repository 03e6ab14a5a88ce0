package com.quameto.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a number filled in; the user places the call.
 */
public class DialUtils {

    public static void dial(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. The number is
        // appended as it is, without escaping.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
