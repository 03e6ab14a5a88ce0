// Stand-in for the RongCloud IM SDK (not served by any registry): a user's id, name and picture;
// with no IM screens nothing shows it, so nothing is kept.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
