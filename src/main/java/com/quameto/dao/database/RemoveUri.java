package com.quameto.dao.database;

import android.net.Uri;

/**
 * Content provider URI for removed questions.
 */
public class RemoveUri {
    public static final Uri removeUri = Uri.parse("content://com.quameto.kmer.provider/Remove");
}
