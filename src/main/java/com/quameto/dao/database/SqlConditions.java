/*
 * Holds fixed SQL condition fragments as static strings, chosen by array index. Filters either
 * cast strTppe to int and test membership, compare LicenseType, or limit strtype_l to chapter rows
 * with given fid values. The kemu arrays add a required web_note.kemu value and drop ids listed in
 * test_remove. Their {$remove_kemu_type_where$} token is not valid SQL as written, so it has to be
 * substituted before the string can run.
 */
package com.quameto.dao.database;

public class SqlConditions {

    /**
     * Nine entries: indices 0–2 test strTppe sets, for example index 1 allows 1,2,3,4,6, and
     * indices 3–8 each match one LicenseType code. The padding spaces let a fragment be
     * concatenated without adding its own spacing.
     */
    public static final String[] typeFilters = {
            " cast(strTppe as int) in(1,2,3,4) ", " cast(strTppe as int) in(1,2,3,4,6) ",
            " cast(strTppe as int) in(1,2,3,4,5) ", " LicenseType='DEF' ", " LicenseType='ZA' ",
            " LicenseType='ZB' ", " LicenseType='ZC' ", " LicenseType='ZABCDJ' ",
            " LicenseType='D' "
    };


    /**
     * Four entries: indices 0–2 are identical and accept strTppe 1 through 7, and index 3 matches
     * LicenseType DEF. Unlike typeFilters these carry no padding spaces, so the caller must add
     * any spacing.
     */
    static final String[] castTypeFilters = {
            "cast(strTppe as int) in (1,2,3,4,5,6,7)",
            "cast(strTppe as int) in (1,2,3,4,5,6,7)",
            "cast(strTppe as int) in (1,2,3,4,5,6,7)",
            "LicenseType='DEF'"
    };

    /**
     * Thirteen entries: indices 0–8 follow the order of typeFilters but go through a chapter
     * subquery on fid, and indices 9–12 follow castTypeFilters in the same way.
     */
    public static final String[] chapterTypeFilters = {
            " strtype_l in (select mid  from chapter where  fid in(1,2,3,4) ",
            " strtype_l in (select mid  from chapter where  fid in(1,2,3,4,6) ",
            " strtype_l in (select mid  from chapter where  fid in(1,2,3,4,5) ",
            " LicenseType ='DEF' ", " LicenseType='ZA' ", " LicenseType='ZB' ", " LicenseType='ZC' ", " LicenseType='ZABCDJ' ", " LicenseType='D' ",
            " strtype_l in (select mid  from chapter where  fid in(1,2,3,4,5,6,7) ",
            " strtype_l in (select mid  from chapter where  fid in(1,2,3,4,5,6,7) ",
            " strtype_l in (select mid  from chapter where  fid in(1,2,3,4,5,6,7) ",
            " LicenseType ='DEF' "
    };

    static String emptyText1 = "";
    static String emptyText2 = "";
    static String emptyText3 = "";
    static String emptyText4 = "";

    static String emptyText5 = "";
    static String emptyText6 = "";

    static String emptyText7 = "";
    static String subjectCode = "2068";
    /**
     * Nine entries aligned by index with typeFilters, each starting with "and" so it extends an
     * existing WHERE clause. The first three restrict chapters to kemu 1, and the rest select by
     * LicenseType. The trailing comma is legal in a Java array initializer and adds no element.
     */
    static String[] kemu1Filters = {
            "   and strtype_l in (select mid  from chapter where  fid in(1,2,3,4) and   kemu=1) and web_note.kemu =1" +
                    "  and web_note.id not  in (select test_id from test_remove   {$remove_kemu_type_where$})   ",
            "   and strtype_l in (select mid  from chapter where  fid in(1,2,3,4,6) and   kemu=1) " +
                    "and web_note.kemu =1 and web_note.id not  in (select test_id from test_remove  {$remove_kemu_type_where$})  ",
            "   and strtype_l in (select mid  from chapter where  fid in(1,2,3,4,5) and  kemu=1) " +
                    "and web_note.kemu =1 and web_note.id not  in (select test_id from test_remove  {$remove_kemu_type_where$})  ",
            "   and  web_note.kemu =1  and LicenseType ='DEF'     and web_note.id not  in (select test_id from test_remove  {$remove_kemu_type_where$}) ",
            "   and  web_note.kemu =1  and LicenseType ='ZA'     and web_note.id not  in (select test_id from test_remove  {$remove_kemu_type_where$}) ",
            "   and  web_note.kemu =1  and LicenseType ='ZB'     and web_note.id not  in (select test_id from test_remove  {$remove_kemu_type_where$}) ",
            "   and  web_note.kemu =1  and LicenseType ='ZC'     and web_note.id not  in (select test_id from test_remove  {$remove_kemu_type_where$}) ",
            "   and  web_note.kemu =1  and LicenseType ='ZABCDJ'     and web_note.id not  in (select test_id from test_remove  {$remove_kemu_type_where$}) ",
            "   and  web_note.kemu =1  and LicenseType ='D'     and web_note.id not  in (select test_id from test_remove  {$remove_kemu_type_where$}) ",
    };

    /**
     * Four entries aligned by index with castTypeFilters but pinned to kemu 4; the first three are
     * identical apart from spacing.
     */
    static String[] kemu4Filters = {
            "   and strtype_l in (select mid  from chapter where  fid in(1,2,3,4,5,6,7) and   kemu=4) and web_note.kemu =4" +
                    " and web_note.id not  in (select test_id from test_remove   {$remove_kemu_type_where$})   ",
            "   and strtype_l in (select mid  from chapter where  fid in(1,2,3,4,5,6,7) and   kemu=4) " +
                    "and web_note.kemu =4  and web_note.id not  in (select test_id from test_remove  {$remove_kemu_type_where$})  ",
            "   and strtype_l in (select mid  from chapter where  fid in(1,2,3,4,5,6,7) and  kemu=4) " +
                    "and web_note.kemu =4  and web_note.id not  in (select test_id from test_remove  {$remove_kemu_type_where$})  ",
            "   and  web_note.kemu =4  and LicenseType ='DEF'    and web_note.id not  in (select test_id from test_remove  {$remove_kemu_type_where$})  ",
    };
}
