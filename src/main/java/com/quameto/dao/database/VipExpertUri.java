/*
 * Content URI for the provider's VipExpert path, parsed once and shared statically.
 */
package com.quameto.dao.database;

import android.net.Uri;

public final class VipExpertUri {
    public static final Uri vipExpertUri = Uri.parse("content://com.quameto.kmer.provider/VipExpert");
}
