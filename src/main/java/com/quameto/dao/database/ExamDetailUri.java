/*
 * Content URI for the provider's ExamDetail path, parsed once and shared statically.
 */
package com.quameto.dao.database;

import android.net.Uri;

public class ExamDetailUri {
    public static final Uri examDetailUri = Uri.parse("content://com.quameto.kmer.provider/ExamDetail");
}
