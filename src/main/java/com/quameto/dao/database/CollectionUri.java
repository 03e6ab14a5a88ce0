/*
 * Content URI for the provider's Collection path, parsed once and shared statically.
 */
package com.quameto.dao.database;

import android.net.Uri;

public class CollectionUri {
    public static final Uri collectionUri = Uri.parse("content://com.quameto.kmer.provider/Collection");
}
