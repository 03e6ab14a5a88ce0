/*
 * Holds content URIs for the provider's ExamResoult and ExamList paths, parsed once at class load.
 */
package com.quameto.dao.database;

import android.net.Uri;

public class ExamUris {
    public static final Uri examResultUri = Uri.parse("content://com.quameto.kmer.provider/ExamResoult");
    public static final Uri examListUri = Uri.parse("content://com.quameto.kmer.provider/ExamList");

}
