/*
 * Stores per-user account data, study progress, settings and one-time UI flags as key/value pairs.
 * Most of them go in the private SharedPreferences file "user_info". Chapter and question
 * positions go in a separate "shared_chapter" file, and a few values are written through
 * SharedPreferencesProvider or FileUtil. Every method is static and takes a Context, or uses
 * App.getInstance() when it has none, so the preference files are the only shared state.
 * saveLoginUser and saveSaiboStudent copy an incoming account object into the individual setters,
 * and clearUserInfo resets much of that data. Many keys are built at call time from a prefix plus
 * a user id, kemu type, car type or app version code, so a getter finds a setter's value only when
 * both get the same arguments.
 */
package com.quameto.dao.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quameto.App;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.ApiSaiboStudentInfo;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.util.AppInfo;
import com.quameto.util.CookieUtils;
import com.quameto.util.FileUtil;
import com.quameto.util.Logger;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.SharedPreferencesProvider;

public class UserPrefs {

    /**
     * Only a prefix. incrementAppOpenCount and getAppOpenCount add the version code to it, so each
     * app version keeps its own counter, which starts at zero.
     */
    private static final String APP_OPEN_COUNT = "app_open_count";

    /**
     * Resets the identity and session keys to empty strings or zero. The user face is set to "f0"
     * instead of an empty string. Keys such as user_id, user_code, mobile, sex and the school and
     * city choices are not touched here.
     */
    public static void clearUserInfo(Context ctx){

            setOpenId(ctx,"");
            setLoginId(ctx, "");
            setUserRealName(ctx, "");
            setUserName(ctx, "");
            // The face value becomes "f0", so a getUserFace caller sees "f0" after logout, not the
            // "" that is returned when nothing was ever stored.
            setUserFace(ctx, "f0");
            // Login and expire times go back to 0, which is also the getters' default, so
            // "cleared" and "never logged in" read the same.
            setUserLoginTime(ctx, 0);
            setUserExpireTime(ctx, 0);
            setVipValidStatus(ctx, 0);
    }

    /**
     * The order matters: the whole object is saved and flagged as checked first, then its fields
     * are copied into the separate keys. saveUserId runs here on the number turned into text, so
     * an id of 0 becomes "0" and is not written.
     */
    public static void saveSaiboStudent(Context ctx, ApiSaiboStudentInfo saiboUserInfo) {
        saveSaiboUserInfo(ctx, saiboUserInfo);
        setUserRealName(ctx, saiboUserInfo.getRealname());
        // Both the real-name key and the display-name key get the real name from this account
        // type.
        setUserName(ctx, saiboUserInfo.getRealname());
        // Concatenating with "" turns a numeric id into text. For example, 1234 becomes "1234",
        // which saveUserId stores as a String and getUserId later returns unchanged.
        saveUserId(ctx, saiboUserInfo.getId() + "");
        setUserMobile(ctx, saiboUserInfo.getRealmobile());
        setUserSex(ctx, saiboUserInfo.getGander());
    }
    /**
     * 保存登录信息
     */
    public static void saveLoginUser(Context context, LoginUserInfo loginUserInfo) {
        // A null login object returns before any write, so the previous user's values stay in
        // place.
        if (loginUserInfo == null) {
            return;
        }
        setUserCode(context, loginUserInfo.getUsercode());
        setLoginId(context, loginUserInfo.getRealUserCode());
        setUserName(context, loginUserInfo.getNickname());
        setUserMobile(context, loginUserInfo.getPhone());
        // The sex value is turned into an int. A stored -1 is replaced by 1, so the user_sex key
        // never ends up holding -1 from this path.
        int sex = Integer.valueOf(loginUserInfo.getSex());
        if (sex == -1) {
            sex = 1;
        }
        setUserSex(context, sex);
        setUserFace(context, loginUserInfo.getFace());
        setUserAge(context, loginUserInfo.getAge());
        setUserRealName(context, loginUserInfo.getName());
        // Login time is the device clock in epoch milliseconds when this save runs, not a time
        // taken from the server object.
        setUserLoginTime(context, System.currentTimeMillis());
        // Expire time is stored exactly as the login object gives it; nothing here converts it or
        // compares it to the login time.
        setUserExpireTime(context, loginUserInfo.getExpireTime());
    }

    public static void setOpenId(Context ctx, String openId) {
        // open_id is also written by saveAuthToken, so whichever of the two runs last decides the
        // stored value.
        UserPrefs.getUserPrefs(ctx).edit().putString("open_id", openId).apply();
    }

    public static String getOpenId(Context ctx) {
        return UserPrefs.getUserPrefs(ctx).getString("open_id", "");
    }

    /**
     * access_token has no setter of its own here; only saveAuthToken writes it. The default is ""
     * when no token was ever saved.
     */
    public static String getAccessToken(Context ctx) {
        return UserPrefs.getUserPrefs(ctx).getString("access_token", "");
    }

    public static String getSchoolId(Context ctx) {
        // Opening "user_info" by name gives the same store that getUserPrefs returns, so these
        // direct calls and the getUserPrefs-based ones read and write the same keys.
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("school_id", "");
    }

    public static void setSchoolId(Context ctx, String schoolId) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("school_id", schoolId).apply();
    }

    public static String getSchoolName(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("school_name", "");
    }

    public static void setSchoolName(Context ctx, String schoolName) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("school_name", schoolName).apply();
    }
    
    public static String getProName(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("pro_name", "");
    }
    
    public static void setProName(Context ctx, String schoolName) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("pro_name", schoolName).apply();
    }
    
    public static String getProId(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("pro_id", "");
    }
    
    public static void setProId(Context ctx, String schoolName) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("pro_id", schoolName).apply();
    }

    /**
     * school_selected is separate from school_id. A caller can check it to tell an explicit choice
     * apart from an empty id.
     */
    public static void setSchoolSelected(Context context, boolean selected){
        context.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putBoolean("school_selected", selected).apply();
    }

    public static boolean isSchoolSelected(Context context) {
        return context.getSharedPreferences("user_info",Context.MODE_PRIVATE).getBoolean("school_selected", false);
    }

    /**
     * Clears the school id, school name and selected flag with three separate apply calls. The
     * province keys pro_id and pro_name are left as they are.
     */
    public static void clearSchoolInfo(Context context) {
        UserPrefs.getUserPrefs(context).edit().putString("school_id", "").apply();
        UserPrefs.getUserPrefs(context).edit().putString("school_name", "").apply();
        UserPrefs.getUserPrefs(context).edit().putBoolean("school_selected", false).apply();
    }

    public static String getLoginId(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("login_id", "");
    }

    public static void setLoginId(Context ctx, String userId) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("login_id", userId).apply();
    }

    public static String getUserFace(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("user_face", "");
    }

    public static void setUserFace(Context ctx, String userFace) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("user_face", userFace).apply();
    }

    /**
     * Age and sex default to 0 when never saved. saveLoginUser writes sex as 1 when the login data
     * carries -1.
     */
    public static int getUserAge(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getInt("user_age", 0);
    }

    public static void setUserAge(Context ctx, int userAge) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putInt("user_age", userAge).apply();
    }

    public static int getUserSex(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getInt("user_sex", 0);
    }

    public static void setUserSex(Context ctx, int userSex) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putInt("user_sex", userSex).apply();
    }

    public static String getUserName(Context ctx) {
        // This is the "name" key, which saveLoginUser fills with the nickname and saveSaiboStudent
        // fills with the real name.
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("name", "");
    }

    public static void setUserName(Context ctx, String userName) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("name", userName).apply();
    }

    public static String getUserCode(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("user_code", "");
    }

    public static void setUserCode(Context ctx, String code) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("user_code", code).apply();
    }

    /**
     * The city-selected flag is kept separately from city_id and city_name and defaults to false.
     */
    public static boolean isCitySelected(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getBoolean("city_selected", false);
    }

    public static void setCitySelected(Context ctx, boolean valve) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putBoolean("city_selected", valve).apply();
    }

    public static String getCityId(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("city_id", "");
    }

    public static void setCityId(Context ctx, String cityId) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("city_id", cityId).apply();
    }

    public static String getCityName(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("city_name", "");
    }

    public static void setCityName(Context ctx, String cityName) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("city_name", cityName).apply();
    }

    /**
     * Returns the stored real name, or, if there is none, the display name from getUserName. An
     * empty result turns into null. For example, with no real name and an empty "name", the method
     * returns null, not "".
     */
    public static String getRealName(Context ctx) {
        // This read goes through SharedPreferencesProvider and not directly through the
        // "user_info" file. Only the fallback value comes from the user_info "name" key.
        String name = SharedPreferencesProvider.get(ctx, "user_realname", getUserName(ctx));
        return TextUtils.isEmpty(name) ? null : name;
    }

    public static void setUserRealName(Context ctx, String userName) {
        // The real name and the mobile number are written through SharedPreferencesProvider, so
        // getRealName and getMobile must be used to read them back.
        SharedPreferencesProvider.put(ctx, "user_realname", userName);
    }

    public static String getMobile(Context ctx) {
        return SharedPreferencesProvider.get(ctx, "user_mobile", "");
    }

    public static void setUserMobile(Context ctx, String userName) {
        SharedPreferencesProvider.put(ctx, "user_mobile", userName);
    }

    /**
     * Epoch milliseconds set by saveLoginUser, or 0 after clearUserInfo or when never set.
     */
    public static long getUserLoginTime(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getLong("user_login_time", 0);
    }

    public static void setUserLoginTime(Context ctx, long loginTime) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putLong("user_login_time", loginTime).apply();
    }

    public static long getUserExpireTime(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getLong("user_expire_time", 0);
    }

    public static void setUserExpireTime(Context ctx, long expireTime) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putLong("user_expire_time", expireTime).apply();
    }

    /**
     * The car type defaults to 0 when setCarType was never called with an accepted value.
     */
    public static int getCarType(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getInt("car_type", 0);
    }

    public static void setCarType(Context ctx, int carType) {
        // Only values of 8 or less are stored. For example, 9 is ignored entirely, and
        // car_type_selected is not set either. Negative numbers pass this check.
        if(carType<=8){
            SharedPreferences prefs = ctx.getSharedPreferences("user_info", Context.MODE_PRIVATE);
            // The value and the selected flag are saved in two separate apply calls on the same
            // store.
            prefs.edit().putInt("car_type", carType).apply();
            prefs.edit().putBoolean("car_type_selected", true).apply();
        }
    }

    public static String getDriverNecessarilyVersion(Context ctx) {
        return getUserPrefs(ctx).getString("driver_necessarily_version", "");
    }

    public static void setDriverNecessarilyVersion(Context ctx,String version) {
        getUserPrefs(ctx).edit().putString("driver_necessarily_version", version).apply();
    }

    public static int getExamTab(Context ctx) {
        // Both the exam tab and the kemu type default to 1, not 0, when never saved.
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getInt("exam_tab", 1);
    }

    public static void setExamTab(Context ctx, int kemuType) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putInt("exam_tab", kemuType).apply();
    }

    public static int getKemuType(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getInt("kemu_type", 1);
    }

    public static void setKemuType(Context ctx, int kemuType) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putInt("kemu_type", kemuType).apply();
    }

    public static boolean isUserFirstInStudy(Context ctx) {
        // The flag reads false until markUserFirstInStudy sets it to true. There is no method here
        // to set it back to false.
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getBoolean("USER_FIRST_IN_STUDY", false);
    }

    public static void markUserFirstInStudy(Context ctx) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putBoolean("USER_FIRST_IN_STUDY", true).apply();
    }

    public static void setFirstClick(Context ctx, boolean isClick) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putBoolean("first_click", isClick).apply();
    }

    public static boolean isFirstClick(Context ctx) {
        // The default is true, so the first click counts as pending until setFirstClick stores
        // false.
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getBoolean("first_click", true);
    }

    public static void setXundijiaPhoneNum(Context ctx, String commitPhoneNum) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("xundijia_commitphonenum", commitPhoneNum).apply();
    }

    public static String getXundijiaPhoneNum(Context ctx) {
        // These two getters return null, not "", when nothing was saved, so callers must check for
        // null.
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("xundijia_commitphonenum", null);
    }

    public static void setXundijiaCommitUser(Context ctx, String commitusr) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("xundijia_commitusr", commitusr).apply();
    }

    public static String getXundijiaCommitUser(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("xundijia_commitusr", null);
    }

    /**
     * The preference file name and the key inside it are both "UserCoin" plus the openId. For
     * example, openId "abc" gets its own file "UserCoin"+"abc" holding one int under the same
     * name.
     */
    public static void setUserCoin(Context ctx, String openId, int coin) {
        ctx.getSharedPreferences("UserCoin" + openId,Context.MODE_PRIVATE).edit().putInt("UserCoin" + openId, coin).apply();
    }

    public static void setFirstInt(Context ctx) {
        // The key includes the app version code, so each new version gets a new key. isFirstInt
        // returns its default true again after an upgrade until this is called.
        getUserPrefs(ctx).edit().putBoolean("first_int" + AppInfo.getVersionCode(ctx), false).apply();
    }

    public static boolean isFirstInt(Context ctx) {
        return getUserPrefs(ctx).getBoolean("first_int" + AppInfo.getVersionCode(ctx), true);
    }

    /**
     * The message is kept in its own "bind_coach_dialog" file, under a key with the same name.
     */
    public static void setBindCoachDialog(Context ctx, String message) {
        ctx.getSharedPreferences("bind_coach_dialog",Context.MODE_PRIVATE).edit().putString("bind_coach_dialog", message).apply();
    }

    public static String getBindCoachDialog(Context ctx) {
        // The default is the string "0", not an empty string, when no message was saved.
        return ctx.getSharedPreferences("bind_coach_dialog",Context.MODE_PRIVATE).getString("bind_coach_dialog", "0");
    }

    public static void setHomeShareText(Context ctx, String message) {
        ctx.getSharedPreferences("home_share_text",Context.MODE_PRIVATE).edit().putString("home_share_text", message).apply();
    }

    public static String getHomeShareText(Context ctx) {
        return ctx.getSharedPreferences("home_share_text",Context.MODE_PRIVATE).getString("home_share_text", "");
    }

    public static void setFirstHomeInt(Context ctx) {
        // This first-launch flag is also scoped to the version code, like first_int, but under a
        // different prefix.
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putBoolean("first_home_int" + AppInfo.getVersionCode(ctx), false).apply();
    }

    public static boolean isFirstHomeInt(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getBoolean("first_home_int" + AppInfo.getVersionCode(ctx), true);
    }

    public static int getGoogleBannerDisplayRate(Context ctx) {
        // The rate defaults to 0 when it was never saved.
        return getUserPrefs(ctx).getInt("google_banner_display_rate", 0);
    }

    public static void setGoogleBannerDisplayRate(Context ctx, int show) {
        getUserPrefs(ctx).edit().putInt("google_banner_display_rate", show).apply();
    }

    public static void setGoogleAdvertisingId(Context ctx, String id) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("google_advertising_id", id).apply();
    }

    public static String getGoogleAdvertisingId(Context ctx) {
        // Returns the string "0" when no advertising id was stored.
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("google_advertising_id", "0");
    }

    public static boolean isExerciseMove(Context ctx) {
        // This and isExerciseMoveEnabled read the same "exercise_move" key in the same file with
        // the same default true, so they always agree.
        return getUserPrefs(ctx).getBoolean("exercise_move", true);
    }

    public static boolean isExerciseMoveEnabled(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getBoolean("exercise_move", true);
    }

    public static void setExerciseMove(Context ctx, boolean move) {
        getUserPrefs(ctx).edit().putBoolean("exercise_move", move).apply();
    }

    public static boolean isExerciseSound(Context ctx) {
        return getUserPrefs(ctx).getBoolean("exercise_sound", false);
    }

    public static void setExerciseSound(Context ctx, boolean sound) {
        getUserPrefs(ctx).edit().putBoolean("exercise_sound", sound).apply();
    }

    public static int getExerciseTextSize(Context ctx) {
        return getUserPrefs(ctx).getInt("exercise_text_size", 1);
    }

    public static void setExerciseTextSize(Context ctx, int sizeId) {
        getUserPrefs(ctx).edit().putInt("exercise_text_size", sizeId).apply();
    }

    public static boolean isExerciseNext(Context ctx) {
        return getUserPrefs(ctx).getBoolean("exercise_next", true);
    }

    public static void setExerciseNext(Context ctx, boolean next) {
        getUserPrefs(ctx).edit().putBoolean("exercise_next", next).apply();
    }

    public static boolean isExerciseAnalysis(Context ctx) {
        return getUserPrefs(ctx).getBoolean("exercise_analysis", true);
    }

    public static void setExerciseAnalysis(Context ctx, boolean analysis) {
        // This setter uses commit, unlike the others. It writes to disk synchronously on the
        // calling thread and returns a boolean result that is ignored here.
        getUserPrefs(ctx).edit().putBoolean("exercise_analysis", analysis).commit();
    }

    public static boolean isExerciseExplain(Context ctx) {
        return getUserPrefs(ctx).getBoolean("exercise_explain", true);
    }

    public static void setExerciseExplain(Context ctx, boolean explain) {
        getUserPrefs(ctx).edit().putBoolean("exercise_explain", explain).apply();
    }

    public static void setNightMode(Context ctx, boolean nightMode) {
        getUserPrefs(ctx).edit().putBoolean("is_night_mode", nightMode).apply();
    }

    public static boolean isNightMode(Context ctx) {
        return getUserPrefs(ctx).getBoolean("is_night_mode", false);
    }

    public static void setNightTime(Context ctx, long time) {
        // Night and day times are stored as longs and default to 0. Nothing here checks how they
        // relate to each other.
        getUserPrefs(ctx).edit().putLong("night_time", time).apply();
    }

    public static long getNightTime(Context ctx) {
        return getUserPrefs(ctx).getLong("night_time", 0);
    }

    public static void setDayTime(Context ctx, long time) {
        getUserPrefs(ctx).edit().putLong("day_time", time).apply();
    }

    public static long getDayTime(Context ctx) {
        return getUserPrefs(ctx).getLong("day_time", 0);
    }

    public static void setPush(Context ctx, boolean push) {
        getUserPrefs(ctx).edit().putBoolean("is_push", push).apply();
    }

    public static boolean isPush(Context ctx) {
        // Push defaults to on (true) until setPush(false) is stored.
        return getUserPrefs(ctx).getBoolean("is_push", true);
    }

    public static int getSpecialIndex(Context ctx, int catetory, int type, String strErrorID) {
        // Progress indexes use the separate "shared_chapter" file, not "user_info".
        SharedPreferences sp = ctx.getSharedPreferences("shared_chapter",Context.MODE_PRIVATE);
        // The key has the form "specialindex&type&catetory&strErrorID". For example, type 1,
        // catetory 2 and id "7" give "specialindex&1&2&7". The default index is 0.
        return sp.getInt("specialindex" + "&" + type + "&" + catetory + "&" + strErrorID, 0);
    }

    public static void setSpecialIndex(Context ctx, int catetory, int type, String strErrorID, int resloveID) {
        SharedPreferences sp = ctx.getSharedPreferences("shared_chapter",Context.MODE_PRIVATE);
        // Uses the same key layout as getSpecialIndex, and the arguments are placed in that same
        // order, so matching arguments reach the same entry.
        sp.edit().putInt("specialindex" + "&" + type + "&" + catetory + "&" + strErrorID, resloveID).apply();
    }

    public static boolean isFirstDoWrongQuestion() {
        // Needs no Context because it uses App.getInstance(). The value is true until
        // setFirstDoWrongQuestion stores otherwise.
        return getUserPrefs(App.getInstance()).getBoolean("first_do_wrong_question", true);
    }
    public static void setFirstDoWrongQuestion(Context ctx, boolean first) {
        getUserPrefs(ctx).edit().putBoolean("first_do_wrong_question", first).apply();
    }

    public static String getTitle(Context ctx) {
        // When no title was saved, a fixed placeholder string is returned instead of "".
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("title", "标题");
    }

    public static void setTitleText(Context ctx, String title) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("title", title).apply();
    }

    public static void saveTitle(Context ctx, String title) {
        // This writes the same key as setTitleText.
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("title", title).apply();
    }

    public static void setValue(Context ctx, String key, String value) {
        // Writes any caller-chosen key as a String into "user_info". The key shares its namespace
        // with every fixed key in this class, so reusing a name overwrites that value.
        getUserPrefs(ctx).edit().putString(key, value).apply();
    }

    /**
     * Reads once and then removes: the stored value is returned and the key is deleted. A second
     * call returns null, and so does a call when the key was never set.
     */
    public static String popString(Context ctx, String key) {
        SharedPreferences shared = getUserPrefs(ctx);
        String rc = shared.getString(key, null);
        shared.edit().remove(key).apply();
        return rc;
    }

    /**
     * The main store. Any other method that calls getSharedPreferences("user_info", MODE_PRIVATE)
     * directly gets this same file.
     */
    public static SharedPreferences getUserPrefs(Context ctx) {
        return ctx.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * Saves the token as open_id together with the access token and an absolute expiry time, all
     * in one edit. expireIn is in seconds. For example, expireIn 7200 stores the current millis
     * plus 7,200,000.
     */
    public static void saveAuthToken(Context context, String token, String accessToken, long expireIn){
        UserPrefs.getUserPrefs(context).edit().putString("open_id", token).putString("access_token", accessToken).putLong("expires_in", System.currentTimeMillis() + (1000*expireIn)).apply();
    }

    public static void setFilterCityId(Context context, String filterCityId) {
        // The filter city keys are kept apart from city_id, city_province and city_name, so
        // filtering by city does not change the user's own city choice.
        getUserPrefs(context).edit().putString("filter_city_id", filterCityId).apply();
    }

    public static String getFilterCityId(Context context) {
        return getUserPrefs(context).getString("filter_city_id", "");
    }

    public static void setFilterCityProId(Context context, String filterCityProId) {
        getUserPrefs(context).edit().putString("filter_city_proid", filterCityProId).apply();
    }
    public static String getFilterCityProId(Context context) {
        return getUserPrefs(context).getString("filter_city_proid", "");
    }

    public static void setFilterCityName(Context context, String filterCityName) {
        getUserPrefs(context).edit().putString("filter_city_name", filterCityName).apply();
    }

    public static String getFilterCityName(Context context) {
        return getUserPrefs(context).getString("filter_city_name", "");
    }

    public static void setDiscoverCode(Context context, String code) {
        // Stored under "discoverv1_code", with "" returned when unset.
        getUserPrefs(context).edit().putString("discoverv1_code", code).apply();
    }

    public static String getDiscoverCode(Context context) {
        return getUserPrefs(context).getString("discoverv1_code", "");
    }

    // The flag is stored under the key followed by the kemu type.
    public static void saveActionFlag(Context context, String key, int kemuType, boolean flag) {
        // For example, key "guide" with kemuType 1 is stored as "guide1". Every kemu value gets
        // its own flag, which defaults to false in getActionFlag.
        context.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putBoolean(key + String.valueOf(kemuType), flag).apply();
    }

    public static boolean getActionFlag(Context context, String key, int kemuType) {
        return context.getSharedPreferences("user_info",Context.MODE_PRIVATE).getBoolean(key + String.valueOf(kemuType), false);
    }

    public static void setFlagTrue(Context context,String key){
        // Sets an arbitrary key to true. hasShown reads the same key and defaults to false, so the
        // two together act as a once-only marker.
        context.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }

    public static boolean hasShown(Context ctx,String key){
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setPauseTipsShown(Context ctx, boolean isFirst) {
        // The stored flag defaults to true, so the pause tip counts as still to show until false
        // is saved.
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putBoolean("USER_FIRST_SHOW_PAUSE_TIPS", isFirst).apply();
    }

    public static boolean isUserFirstShowPauseTips(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getBoolean("USER_FIRST_SHOW_PAUSE_TIPS", true);
    }

    public static boolean isSystemPromptShown(Context context, String kemuType) {
        // The key is "system_prompts" plus the kemu text. For example, "1" gives
        // "system_prompts1". It defaults to false until markSystemPromptShown is called.
        return getUserPrefs(context).getBoolean("system_prompts" + kemuType, false);
    }

    public static void markSystemPromptShown(Context context, String kemuType) {
        getUserPrefs(context).edit().putBoolean("system_prompts" + kemuType, true).apply();
    }

    // user_id may be stored as a String or as an Integer.
    public static String getUserId(Context context) {
        // Reads the raw value from getAll() because "user_id" may hold either type. Calling
        // getString on an Integer entry would throw a ClassCastException.
        Object userId = context.getSharedPreferences("user_info",Context.MODE_PRIVATE).getAll().get("user_id");
        if(null != userId) {
            if (userId instanceof String) {
                return (String)userId;
            } else if (userId instanceof Integer){
                // Turns an Integer id into text. For example, 42 is returned as "42".
                return String.valueOf(userId);
            }
        }
        // A missing id, or a stored type other than String or Integer, such as a Long, comes back
        // as "-1".
        return "-1";
    }

    public static void saveUserId(Context context, String id) {

        // An id of "0" is skipped entirely: no cookie is set and nothing is stored. Any other
        // value, including "", sets a userid cookie on two API hosts and saves the id as a String.
        if(!"0".equals(id)) {
            CookieUtils.setCookie2(context, "http://api.learner.example", "/", "userid", id);
            CookieUtils.setCookie2(context, "http://api.test.learner.example", "/", "userid", id);
            context.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("user_id", id).apply();
        }
    }

    public static void setCarTypeSelectPageOpened(Context context) {
        // The key includes the version name from DensityUtil, so the opened flag applies to one
        // app version.
        SharedPreferencesProvider.put(context,"car_type_select_page_opened" + DensityUtil.getVersionName(context), true);
    }

    public static void setOnlyErrorQuestions(Context context, boolean onlyErrorQuestions) {
        SharedPreferencesProvider.put(context, "is_only_error_questions", onlyErrorQuestions);
    }

    public static boolean isOnlyErrorQuestions(Context context) {
        return SharedPreferencesProvider.get(context, "is_only_error_questions", false);
    }


    public static int getChapterIndex(Context context, int kemu, int category,int chapterID) {
        // Mode 0 is the value of Context.MODE_PRIVATE, so this opens the same "shared_chapter"
        // file as getSpecialIndex.
        SharedPreferences sp = context.getSharedPreferences("shared_chapter",0);
        // The key has the form "category&kemu&chapterID". For example, category 2, kemu 1 and
        // chapter 15 give "2&1&15". The default is 0.
        return sp.getInt(category + "&" + kemu + "&" + chapterID, 0);
    }

    public static void setChapterIndex(Context context, int kemu, int category, int chapterID, int index) {
        SharedPreferences sp = context.getSharedPreferences("shared_chapter", 0);
        sp.edit().putInt(category + "&" + kemu + "&" + chapterID, index).apply();
    }

    public static void setOrderIndex(Context context, int type, int catetory, int resloveID) {
        Logger.logDebug("com.quameto","storeOrderIndex>>>>"+resloveID);
        SharedPreferences sp = context.getSharedPreferences("shared_chapter", 0);
        // The key is "catetory&type". For example, catetory 3 and type 1 are stored as "3&1".
        sp.edit().putInt(catetory + "&" + type, resloveID).apply();
    }

    public static int getOrderIndex(Context ctx, int catetory,int type){
        SharedPreferences sp = ctx.getSharedPreferences("shared_chapter", 0);
        // The key here is built as type followed by catetory. A caller must pass arguments so that
        // the joined text matches the key the setter wrote.
        int index =  sp.getInt(type + "&" + catetory, 0);
        Logger.logDebug("com.quameto","getOrderIndex>>>>"+index);
        return index;
    }

    public static void setBeitiIndex(Context context, int kemuType, int category, int resloveID) {
        SharedPreferences sp = context.getSharedPreferences("shared_chapter", 0);
        // The key is "beiti&category&kemuType". For example, category 2 and kemu 1 give
        // "beiti&2&1".
        sp.edit().putInt("beiti" + "&" + category + "&" + kemuType, resloveID).apply();
    }

    public static int getBeitiIndex(Context ctx,int catetory,int type){
        SharedPreferences sp = ctx.getSharedPreferences("shared_chapter", 0);
        // The key is built from type and then catetory, in that order, and the default is 0.
        return sp.getInt("beiti" + "&" + type + "&" + catetory, 0);
    }

    public static void setBannerHomeAdVersion(Context ctx, String bannerHomeAdVersion) {
        // Each banner placement keeps its own version string, which defaults to "" until set.
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("banner_home_ad_version", bannerHomeAdVersion).apply();
    }

    public static String getBannerHomeAdVersion(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("banner_home_ad_version", "");
    }

    public static void setBannerJxAdVersion(Context ctx, String bannerJxAdVersion) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("banner_jx_ad_version", bannerJxAdVersion).apply();
    }

    public static String getBannerJxAdVersion(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("banner_jx_ad_version", "");
    }

    public static void setBannerToolsAdVersion(Context ctx, String bannerToolsAdVersion) {
        // The key has a double underscore, so any code reading it must use exactly this spelling.
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("banner_tools__ad_version", bannerToolsAdVersion).apply();
    }

    public static String getBannerToolsAdVersion(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("banner_tools__ad_version", "");
    }

    public static void setBannerQuestionAdVersion(Context ctx, String bannerQuestionAdVersion) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("banner_question_ad_version", bannerQuestionAdVersion).apply();
    }

    public static String getBannerQuestionAdVersion(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("banner_question_ad_version", "");
    }

    public static void setBannerApplyAdVersion(Context ctx, String bannerQuestionAdVersion) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("banner_apply_ad_version", bannerQuestionAdVersion).apply();
    }

    public static String getBannerApplyAdVersion(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("banner_apply_ad_version", "");
    }

    public static void setBannerNewcarTopAdVersion(Context ctx, String bannerNewcarTopAdVersion) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("banner_newcar_top_ad_version", bannerNewcarTopAdVersion).apply();
    }

    public static String getBannerNewcarTopAdVersion(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("banner_newcar_top_ad_version", "");
    }

    public static void setBannerHomeNabenTopAdVersion(Context ctx, String bannerHomeNabenTopAdVersion) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("banner_home_naben_top_ad_version", bannerHomeNabenTopAdVersion).apply();
    }

    public static String getBannerHomeNabenTopAdVersion(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("banner_home_naben_top_ad_version", "");
    }

    public static void setBannerCircleAdVersion(Context ctx, long bannerHomeNabenTopAdVersion) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putLong("banner_circle_ad_version", bannerHomeNabenTopAdVersion).apply();
    }

    public static long getBannerCircleAdVersion(Context ctx) {
        // Unlike the other banner versions, this one is a long and defaults to -1, so a stored 0
        // can be told apart from "never set".
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getLong("banner_circle_ad_version", -1);
    }

    public static String getToolCodeMd5(Context ctx) {
        // Returns the string "0" when no checksum was saved.
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString("tool_code_md5", "0");
    }

    public static void setToolCodeMd5(Context ctx, String md5) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString("tool_code_md5", md5).apply();
    }
    public static void setVipCurrentPhase(Context context, String userId, int type, int catetory, int resloveID) {
        SharedPreferences sp = getUserPrefs(context);
        // The key combines the user, kemu and car type. For example, user "42", type 1 and
        // catetory 2 give "vip_curent_phaseuserId=42kemuType1carType2", so each user keeps
        // separate progress.
        sp.edit().putInt("vip_curent_phase" + "userId=" + userId + "kemuType" + type + "carType" + catetory, resloveID).apply();
    }

    public static int getVipCurrentPhase(Context context, String userId, int type, int catetory) {
        SharedPreferences sp = getUserPrefs(context);
        return sp.getInt("vip_curent_phase" + "userId=" + userId + "kemuType" + type + "carType" + catetory, 0);
    }

    public static void setVipCurrentChapter(Context context, String userId, int type, int catetory, int resloveID) {
        SharedPreferences sp = getUserPrefs(context);
        // Uses the same key layout as the phase key, with the "vip_curent_chapter" prefix.
        sp.edit().putInt("vip_curent_chapter" + "userId=" + userId + "kemuType" + type + "carType" + catetory, resloveID).apply();
    }

    public static int getVipCurrentChapter(Context context, String userId, int type, int catetory) {
        SharedPreferences sp = getUserPrefs(context);
        return sp.getInt("vip_curent_chapter" + "userId=" + userId + "kemuType" + type + "carType" + catetory, 0);
    }

    public static void setCoinCount(long coinCount) {
        SharedPreferences sp = UserPrefs.getUserPrefs(App.getInstance());
        // The key is the current account's user id from AccountManager plus "Coin". For example,
        // user "42" gives "42Coin", so each logged-in user has their own count and a user switch
        // changes which entry is read.
        String uId = AccountManager.getInstance(App.getInstance()).getUserId().concat("Coin");
        sp.edit().putLong(uId,coinCount).apply();
    }

    public static long getCoinCount() {
        SharedPreferences sp=UserPrefs.getUserPrefs(App.getInstance());
        String uId = AccountManager.getInstance(App.getInstance()).getUserId().concat("Coin");
        // The count defaults to 0 for a user who has no saved value.
        return sp.getLong(uId, 0);
    }

    private static final String COIN_ALARM_CHECK_IN_KEY = "Coin_alarm_check_in";
    public static void setCoinAlarmCheckIn(long timeStamp){
        SharedPreferences sp = UserPrefs.getUserPrefs(App.getInstance());
        // The check-in time, alarm time and alarm state all follow the same pattern: the current
        // user id from AccountManager plus a fixed suffix, stored in "user_info".
        String uId = AccountManager.getInstance(App.getInstance()).getUserId().concat(COIN_ALARM_CHECK_IN_KEY);
        sp.edit().putLong(uId,timeStamp).apply();
    }
    public static long getCoinAlarmCheckIn(){
        SharedPreferences sp = UserPrefs.getUserPrefs(App.getInstance());
        String uId = AccountManager.getInstance(App.getInstance()).getUserId().concat(COIN_ALARM_CHECK_IN_KEY);
        return sp.getLong(uId,0);
    }

    private static final String COIN_ALARM_TIME_KEY = "Coin_alarm_time";
    public static void setCoinAlarmTime(long timeStamp){
        SharedPreferences sp = UserPrefs.getUserPrefs(App.getInstance());
        String uId = AccountManager.getInstance(App.getInstance()).getUserId().concat(COIN_ALARM_TIME_KEY);
        sp.edit().putLong(uId,timeStamp).apply();
    }
    public static long getCoinAlarmTime(){
        SharedPreferences sp = UserPrefs.getUserPrefs(App.getInstance());
        String uId = AccountManager.getInstance(App.getInstance()).getUserId().concat(COIN_ALARM_TIME_KEY);
        return sp.getLong(uId,0);
    }

    private static final String COIN_ALARM_STATE_KEY = "Coin_alarm_state";
    public static void setCoinAlarmState(boolean state){
        SharedPreferences sp = UserPrefs.getUserPrefs(App.getInstance());
        String uId = AccountManager.getInstance(App.getInstance()).getUserId().concat(COIN_ALARM_STATE_KEY);
        sp.edit().putBoolean(uId,state).apply();
    }
    public static boolean isCoinAlarmState(){
        SharedPreferences sp = UserPrefs.getUserPrefs(App.getInstance());
        String uId = AccountManager.getInstance(App.getInstance()).getUserId().concat(COIN_ALARM_STATE_KEY);
        // The alarm state defaults to false for a user who has no saved value.
        return sp.getBoolean(uId,false);
    }

    public static void setVipValidStatus(Context ctx, int status) {
        // clearUserInfo sets this back to 0, which is also its default.
        getUserPrefs(ctx).edit().putInt("vip_valid_status", status).apply();
    }

    public static int getVipValidStatus(Context ctx) {
        return getUserPrefs(ctx).getInt("vip_valid_status", 0);
    }

    public static void setPkCount(Context ctx, int pkcount) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putInt("pk_count", pkcount).apply();
    }

    public static int getPkCount(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getInt("pk_count", 0);
    }

    private static final String LATITUDE = "latitude";
    /**
     * Values in exponent notation are stored as "0".
     */
    public static void setLatitude(Context context, String mLatitude) {
        // Checks for an exponent marker in either case. For example, "1.5E-7" is saved as "0". A
        // null argument throws a NullPointerException here, before anything is written.
        if(mLatitude.contains("E") || mLatitude.contains("e")){
            mLatitude = "0" ;
        }
        context.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString(LATITUDE, mLatitude).apply();
    }

    public static String getLatitude(Context context) {
        return context.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString(LATITUDE, "");
    }

    private static final String LONGITUDE = "longitude";

    /**
     * Values in exponent notation are stored as "0".
     */
    public static void setLongitude(Context context, String mLongitude) {
        // Uses the same rule as setLatitude: any value containing 'E' or 'e' is stored as "0".
        if(mLongitude.contains("E") || mLongitude.contains("e")){
            mLongitude = "0" ;
        }
        context.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putString(LONGITUDE, mLongitude).apply();
    }

    public static String getLongitude(Context context) {
        return context.getSharedPreferences("user_info",Context.MODE_PRIVATE).getString(LONGITUDE,"");
    }

    public static void setFirstInMain(Context context) {
        // Stores false under a key scoped to the version code. No getter for this key appears in
        // this class.
        context.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putBoolean("first_in_main"+AppInfo.getVersionCode(context),false).apply();
    }

    public static void saveSaiboUserInfo(Context ctx, ApiSaiboStudentInfo info) {
        // Saves the whole object under "saibo_user_info" with FileUtil, and getSaiboUserInfo reads
        // it back by that name. The checked flag is set only after the save call returns.
        FileUtil.saveObject(ctx, "saibo_user_info", info);
        setSaiboInfoChecked(ctx, true);
    }

    public static boolean isSaiboInfoChecked(Context ctx) {
        // This flag is set to true by saveSaiboUserInfo and defaults to false.
        return getUserPrefs(ctx).getBoolean("saibo_is_info_check", false);
    }

    public static void setSaiboInfoChecked(Context ctx, boolean isChecked) {
        getUserPrefs(ctx).edit().putBoolean("saibo_is_info_check", isChecked).apply();
    }

    public static ApiSaiboStudentInfo getSaiboUserInfo(Context ctx) {
        return FileUtil.readFileObject(ctx, "saibo_user_info", ApiSaiboStudentInfo.class);
    }

    /**
     * 获取设备分辨率宽度
     */
    public static int getDeviceScreenWidth(Context ctx) {

        // Width and height default to 0 until the setters have stored a value.
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getInt("device_screen_width", 0);

    }

    /**
     * 设置设备分辨率宽度
     */
    public static void setDeviceScreenWidth(Context ctx, int width) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putInt("device_screen_width", width).apply();
    }

    /**
     * 获取设备分辨率高度
     */
    public static int getDeviceScreenHeight(Context ctx) {
        return ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).getInt("device_screen_height", 0);
    }

    /**
     * 设置设备分辨率高度
     */
    public static void setDeviceScreenHeight(Context ctx, int height) {
        ctx.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putInt("device_screen_height", height).apply();
    }

    public static long getAppStateChangeTime() {
        SharedPreferences sp=UserPrefs.getUserPrefs(App.getInstance());
        // Needs no Context; reads "user_info" through App.getInstance(). The default is 0.
        return sp.getLong("app_state_change_time", 0);
    }

    public static void setAppStateChangeTime(Context context,long changeTime) {
        getUserPrefs(context).edit().putLong("app_state_change_time", changeTime).apply();
    }

    public static void setDbUserVersion(Context ctx, int insertDbVersion) {
        // Stores the version under "db_user_version_service". No getter for this key appears in
        // this class.
        getUserPrefs(ctx).edit().putInt("db_user_version_service", insertDbVersion).apply();
    }

    public static void setTempFlag(boolean tempFlag) {
        // Writes under a key named by StateKeys.messageSaveState, in the main "user_info" store.
        getUserPrefs(App.getInstance()).edit().putBoolean(StateKeys.messageSaveState, tempFlag).apply();
    }

    // Returns the stored flag and resets it to false.
    public static boolean consumeTempFlag() {
        boolean tempFlag = getUserPrefs(App.getInstance()).getBoolean(StateKeys.messageSaveState,false);
        // The read and the reset happen as two separate steps. A setTempFlag(true) that runs on
        // another thread between them may be lost.
        setTempFlag(false);
        return tempFlag;
    }

    public static void incrementAppOpenCount(Context ctx) {
        // A read, add one, write sequence on a version-scoped key. For example, a stored count of
        // 3 becomes 4. Two calls at the same moment could both read 3 and both write 4.
        SharedPreferencesProvider.put(ctx, APP_OPEN_COUNT + AppInfo.getVersionCode(ctx), getAppOpenCount(ctx) + 1);
    }

    public static int getAppOpenCount(Context ctx) {
        return SharedPreferencesProvider.get(ctx, APP_OPEN_COUNT + AppInfo.getVersionCode(ctx), 0);
    }

    public static void markDiscussClosed(Context ctx) {
        // The closed flag is scoped to the version code, so discussion shows as open again after
        // an upgrade.
        SharedPreferencesProvider.put(ctx, "discuss_close" + AppInfo.getVersionCode(ctx), true);
    }

    public static boolean isDiscussClosed(Context ctx) {
        return SharedPreferencesProvider.get(ctx, "discuss_close" + AppInfo.getVersionCode(ctx), false);
    }

    public static String getValue(Context ctx, String key) {
        // Returns "" for a missing key, while popString returns null in that case.
        return getUserPrefs(ctx).getString(key, "");
    }

    public static String getSearchHistory(Context ctx) {
        // The history is one string, returned as "" when empty. Its internal format is set by
        // callers.
        return getUserPrefs(ctx).getString("search_history", "");
    }

    public static void setSearchHistory(Context ctx, String history) {
        getUserPrefs(ctx).edit().putString("search_history", history).apply();
    }

    public static boolean isErrorRemoveAuto(Context ctx) {
        return getUserPrefs(ctx).getBoolean("error_remove_auto", false);
    }

    public static void setErrorRemoveAuto(Context ctx, boolean removeAuto) {
        getUserPrefs(ctx).edit().putBoolean("error_remove_auto", removeAuto).apply();
    }

    public static boolean isErrorTipShown() {
        // This group of flags reads and writes "user_info" through App.getInstance(), so no
        // Context is needed.
        return getUserPrefs(App.getInstance()).getBoolean("error_tip_shown", false);
    }

    public static void setErrorTipShown(boolean shown) {
        getUserPrefs(App.getInstance()).edit().putBoolean("error_tip_shown", shown).apply();
    }

    public static boolean isExpert() {
        // No setter for "is_expert" appears in this class. The value reads false unless something
        // else writes that key.
        return getUserPrefs(App.getInstance()).getBoolean("is_expert", false);
    }

    /**
     * Today's date as the number yyyyMMdd (the home tip and video pages compare it to see a new day).
     */
    public static int getToday(Context ctx) {
        // Formats the current date in the device's default time zone as year, month and day, then
        // parses it as an int. The fixed-width format makes a later day always give a larger
        // number.
        return Integer.parseInt(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
    }

    // Order mode (true) or random mode, per user and kemu; order is the default.
    public static boolean isOrderMode(String userId, int kemuType) {
        // The key combines user and kemu. For example, user "42" and kemu 1 give
        // "order_mode_42_1". The default is true, which means order mode.
        return getUserPrefs(App.getInstance()).getBoolean("order_mode_" + userId + "_" + kemuType, true);
    }

    public static void setOrderMode(String userId, int kemuType, boolean order) {
        getUserPrefs(App.getInstance()).edit().putBoolean("order_mode_" + userId + "_" + kemuType, order).apply();
    }

    /**
     * True only the first time for a car type and kemu.
     */
    public static boolean needShowExerciseTips(Context ctx, int carType, int kemuType) {
        // For example, car type 1 and kemu 4 use the key "exercise_tips_1_4".
        String key = "exercise_tips_" + carType + "_" + kemuType;
        boolean show = getUserPrefs(ctx).getBoolean(key, true);
        // Writes false right after the read, so the first call returns true and every later call
        // with the same car type and kemu returns false.
        getUserPrefs(ctx).edit().putBoolean(key, false).apply();
        return show;
    }

    public static String getGroupId(Context ctx) {
        // These group, paper, role and region getters only read. They return "" or 0 when nothing
        // was stored under their keys.
        return getUserPrefs(ctx).getString("group_id", "");
    }

    public static String getGroupName(Context ctx) {
        return getUserPrefs(ctx).getString("group_name", "");
    }

    public static String getPaperId(Context ctx) {
        return getUserPrefs(ctx).getString("paper_id", "");
    }

    public static int getRoleType(Context ctx) {
        return getUserPrefs(ctx).getInt("role_type", 0);
    }

    public static int getCoachState(Context ctx) {
        return getUserPrefs(ctx).getInt("coach_state", 0);
    }

    public static void setCoachState(Context ctx, int state) {
        // The coach state defaults to 0 and the coach id is stored as a long.
        getUserPrefs(ctx).edit().putInt("coach_state", state).apply();
    }

    public static void setCoachId(Context ctx, long coachId) {
        getUserPrefs(ctx).edit().putLong("coach_id", coachId).apply();
    }

    public static String getRegion(Context ctx) {
        return getUserPrefs(ctx).getString("region", "");
    }

    public static String getFilterArea(Context ctx) {
        return getUserPrefs(ctx).getString("filter_area", "");
    }

    public static void setChatRoomVisitTime(long time) {
        // Stores the visit time given by the caller. No getter for it appears in this class.
        getUserPrefs(App.getInstance()).edit().putLong("chat_room_visit_time", time).apply();
    }

    public static boolean shouldShowChatRoomTip() {
        // The tip is shown by default (true) until setShowChatRoomTip(false) is stored.
        return getUserPrefs(App.getInstance()).getBoolean("chat_room_tip", true);
    }

    public static void setShowChatRoomTip(boolean show) {
        getUserPrefs(App.getInstance()).edit().putBoolean("chat_room_tip", show).apply();
    }

    /**
     * Marks today's reset of the day-scoped settings (AppUtils.needReset).
     */
    public static void reset() {
        // Saves the current epoch milliseconds under "reset_time" in "user_info".
        getUserPrefs(App.getInstance()).edit().putLong("reset_time", System.currentTimeMillis()).apply();
    }

    public static boolean isCoinMallNew(Context ctx) {
        // The new-item marker defaults to true until setCoinMallNew(false) is saved.
        return getUserPrefs(ctx).getBoolean("coin_mall_new", true);
    }

    public static void setCoinMallNew(Context ctx, boolean isNew) {
        getUserPrefs(ctx).edit().putBoolean("coin_mall_new", isNew).apply();
    }

    /**
     * Adds an id to the comma-separated ids that have seen the bind-coach tip.
     */
    public static void saveBindTipId(Context ctx, String id) {
        // Appends the id followed by a comma to the existing string, without checking for
        // duplicates. For example, "" plus "7" gives "7,", then saving "9" gives "7,9,", and
        // saving "7" again adds a second "7,".
        getUserPrefs(ctx).edit().putString("bind_tip_ids", getBindTipIds(ctx) + id + ",").apply();
    }

    public static String getBindTipIds(Context ctx) {
        // Returns "" when no id has been saved. Otherwise the string ends with a trailing comma.
        return getUserPrefs(ctx).getString("bind_tip_ids", "");
    }

}
