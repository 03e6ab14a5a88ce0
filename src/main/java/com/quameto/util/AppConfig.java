/*
 * Holds app-wide values and score tables for the exam features. getPassScore, getExamScore and
 * getSubjectScore are pure lookups keyed by integer car type and subject codes. The two score
 * methods parse their type argument with Integer.parseInt, so a non-numeric string throws
 * NumberFormatException before any switch is reached. The remaining fields are shared static
 * values: an array of resource ids, two parallel share URL arrays for the test and production
 * servers, and storage paths built from external storage when the class loads.
 */
package com.quameto.util;

import android.os.Environment;

import com.quameto.kmer.R;

public class AppConfig {
    public static String MINE_COLLECT_KEY = "mine_collect";
    public static String[] tabTitles = {"", "", "", "", "", ""};

    public static boolean enabledFlag = true;

    /**
     * Subjects 4, 5, 7 and 8 need 80. Subject 6 and every other value, unknown codes included,
     * fall to 90. For example, getPassScore(5) returns 80 and getPassScore(1) returns 90.
     */
    public static int getPassScore(int subject) {
        int i;
        switch (subject) {
            case 4:
            case 5:
            case 7:
            case 8:
                i = 80;
                break;
            case 6:
            default:
                i = 90;
                break;
        }
        return i;
    }

    /**
     * Picks a score by subject first, then by car type, then by the parsed type num. Every inner
     * branch returns, so control never falls from subject 1 into the default block. Unlisted num
     * values give 0. Example: carType 4, subject 1, type "3" gives 10; carType 3, subject 2, type
     * "2" gives 30; carType 2, subject 4, type "1" gives 22.
     */
    public static int getExamScore(int carType, int subject, String type) {
        int num = Integer.parseInt(type);
        switch (subject) {
            case 1:
                switch (carType) {
                    case 3:
                        switch (num) {
                            case 1:
                                return 20;
                            case 2:
                                return 30;
                            default:
                                return 0;
                        }
                    case 4:
                        switch (num) {
                            case 1:
                                return 40;
                            case 2:
                                return 40;
                            case 3:
                                return 10;
                            default:
                                return 0;
                        }
                    case 5:
                        switch (num) {
                            case 1:
                                return 40;
                            case 2:
                                return 40;
                            case 3:
                                return 10;
                            default:
                                return 0;
                        }
                    case 6:
                        switch (num) {
                            case 1:
                                return 40;
                            case 2:
                                return 60;
                            default:
                                return 0;
                        }
                    case 7:
                        switch (num) {
                            case 1:
                                return 40;
                            case 2:
                                return 50;
                            case 3:
                                return 10;
                            default:
                                return 0;
                        }
                    case 8:
                        switch (num) {
                            case 1:
                                return 30;
                            case 2:
                                return 50;
                            case 3:
                                return 10;
                            default:
                                return 0;
                        }
                    // Car types without their own case, such as 1 or 2, get 40 for type 1 and 60
                    // for type 2, the same as car type 6.
                    default:
                        switch (num) {
                            case 1:
                                return 40;
                            case 2:
                                return 60;
                            default:
                                return 0;
                        }
                }
            // Any subject other than 1 lands here. Only car type 3 is split out; every other car
            // type shares the 22/23/5 table.
            default:
                switch (carType) {
                    case 3:
                        switch (num) {
                            case 1:
                                return 20;
                            case 2:
                                return 30;
                            default:
                                return 0;
                        }
                    default:
                        switch (num) {
                            case 1:
                                return 22;
                            case 2:
                                return 23;
                            case 3:
                                return 5;
                            default:
                                return 0;
                        }
                }
        }
    }

    /**
     * Only subject 4 with a car type other than 3 uses the 4/4/2 table. Every other pair gives 4
     * for type 1 and 6 for type 2. Example: carType 1, subject 4, type "3" returns 2, while
     * carType 3, subject 4, type "3" returns 0.
     */
    public static int getSubjectScore(int carType, int subject, String type) {
        int num = Integer.parseInt(type);
        if (carType != 3 && 4 == subject) {
            switch (num) {
                case 1:
                case 2:
                    return 4;
                case 3:
                    return 2;
                default:
                    return 0;
            }
        } else {
            switch (num) {
                case 1:
                    return 4;
                case 2:
                    return 6;
                default:
                    return 0;
            }
        }
    }

    /**
     * Nine string resource ids for car type titles, read by position, so reordering them changes
     * which title a given index shows.
     */
    public static final int[] categoryTitleIds = {R.string.car_city_select_car_type_c, R.string.car_city_select_car_type_b, R.string.car_city_select_car_type_a, R.string.car_city_select_car_type_e, R.string.car_city_select_car_type_za, R.string.car_city_select_car_type_zb, R.string.car_city_select_car_type_zc, R.string.car_city_select_car_type_zj, R.string.car_city_select_car_type_zczc};
    /**
     * testShareUrls and shareUrls keep the same order, so one index picks the matching path on
     * either server: index 0 is the result-list path and index 1 the exam path.
     */
    public static final String[] testShareUrls = {"http://test.api.example/share/examresultlist/", "http://test.api.example/share/exam/"};
    public static final String[] shareUrls = {"http://api.example/share/examresultlist/", "http://api.example/share/exam/"};
    /**
     * Computed once when the class is initialized, from the external storage root plus a
     * package-named folder. videoDir nests under it, and both end with a slash, so a file name can
     * be appended directly.
     */
    public static final String storageDir = (Environment.getExternalStorageDirectory() + "/com.quameto.kmer/");
    public static final String videoDir = (storageDir + "video/");
}
