/*
 * Content URI for the provider's Answer path, parsed once and shared statically.
 */
package com.quameto.dao.database;

import android.net.Uri;

public class AnswerUri {
    public static final Uri answerUri = Uri.parse("content://com.quameto.kmer.provider/Answer");
}
