/*
 * Builds SQL FROM-clause fragments that pair the Chapter table with a per-chapter question count,
 * plus content URIs for the matching provider paths. Each public method picks a counting mode and
 * delegates to buildChapterCountSql, which returns text of the form Chapter,(select ...) b. The
 * caller must supply the where clause that joins b.chapterid to Chapter, as
 * QuestionQueries.joinDoCollectChapter does. The car and kemu values are concatenated straight
 * into the SQL text.
 */
package com.quameto.dao.database;

import android.net.Uri;

/**
 * 统计章节数目
 */
public final class ChapterCountQueries {

    public static final Uri chapterCountUri = Uri.parse("content://com.quameto.kmer.provider/ChapterCount/");
    // 基于试题基础上的章节错题统计。
    public static final Uri chapterErrorCountUri = Uri.parse("content://com.quameto.kmer.provider/ChapterErrorCount/");
    public static final Uri chapterCollectionCountUri = Uri.parse("content://com.quameto.kmer.provider/ChapterCollectionCount/");
    public static final Uri chapterRemoveCountUri = Uri.parse("content://com.quameto.kmer.provider/ChapterRemoveCount/");

    public final static String withoutRemoveCount(int carType, int kemuType) {
        return buildChapterCountSql(carType, kemuType, QueryLocation.LOCATION_WITHOUT_REMOVE);
    }

    /**
     * Chooses the count column name and an extra filter by location. Every mode except
     * LOCATION_REMOVE sets prex to not, so it counts questions absent from test_remove for this
     * car and kemu; LOCATION_REMOVE leaves prex empty and counts only questions that are in
     * test_remove. Example: removeCount(2, 1) yields a subquery with web_note.ID in (select
     * test_id from test_remove ...), web_note.kemu =1 and SqlConditions.typeFilters[2], grouped by
     * cast(strTppe as int).
     */
    private static final String buildChapterCountSql(int carType, int kemuType, int location) {
        String condition = "";
        String columnName = "";
        String prex = "";
        switch (location) {
            case QueryLocation.LOCATION_WITHOUT_REMOVE:
                prex = " not ";
                columnName = "without_remove_counts";
                break;
            // The error and collection modes narrow the count further. Error keeps questions whose
            // test_do row has is_show_in_wrong=1. Collection keeps questions in test_collect with
            // modify_flag=0. Both apply the same car and kemu.
            case QueryLocation.LOCATION_ERROR:
                prex = " not ";
                columnName = "error_counts";
                condition = " and web_note.ID in (select test_id from test_do where is_show_in_wrong=1 and car_type=" + carType + " and  kemu_type = " + kemuType + ")";
                break;
            case QueryLocation.LOCATION_COLLECTION:
                prex = " not ";
                columnName = "collect_counts";
                condition = " and web_note.ID in (select test_id from test_collect where car_type = " + carType + " and kemu_type= " + kemuType + " and modify_flag=0)";
                break;
            case QueryLocation.LOCATION_REMOVE:
                columnName = "remove_counts";
                break;
        }
        String typeFilter = "";
        // Only kemu 1 and 4 apply a per-car filter, and carType indexes the filter array directly,
        // so it must lie within that array's bounds. Any other kemu uses the always-true 1 = 1.
        switch (kemuType) {
            case 1:
                typeFilter = SqlConditions.typeFilters[carType];
                break;
            case 4:
                typeFilter = SqlConditions.castTypeFilters[carType];
                break;
            default:
                typeFilter = "1 = 1";
                break;
        }
        String into = "Chapter," +
                "(select cast(strTppe as int) as chapterid,count(1) as " + columnName + " from web_note " +
                " where web_note.ID" + prex + " in (select test_id from test_remove where  car_type =" + carType + " " +
                " and   kemu_type = " + kemuType + "  ) and web_note.kemu =" + kemuType + condition + " and " + typeFilter
                + " group by cast(strTppe as int)) b";
        return into;
    }

    public final static String errorCount(int carType, int kemuType) {
        return buildChapterCountSql(carType, kemuType, QueryLocation.LOCATION_ERROR);
    }

    public final static String collectionCount(int carType, int kemuType) {
        return buildChapterCountSql(carType, kemuType, QueryLocation.LOCATION_COLLECTION);
    }

    public final static String removeCount(int carType, int kemuType) {
        return buildChapterCountSql(carType, kemuType, QueryLocation.LOCATION_REMOVE);
    }

    private static class QueryLocation {
        private static final int LOCATION_WITHOUT_REMOVE = 0;
        private static final int LOCATION_ERROR = 1;
        private static final int LOCATION_COLLECTION = 2;
        private static final int LOCATION_REMOVE = 3;
    }
}
