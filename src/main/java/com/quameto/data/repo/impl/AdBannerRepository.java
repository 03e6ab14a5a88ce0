/*
 * Keeps server banner groups in local cache files and serves them by a numeric position. request
 * first hands the caller whatever is cached for that position, then fetches the whole banner set.
 * BannerLoadCallback passes the reply to saveBanners, which rewrites every group with a new
 * version: a different code string, or for the circle group a higher number. Only when the
 * requested position's own group was rewritten does deliverBanners run again, so one request can
 * trigger finishUpdate once or twice. The version kept in UserPrefs and the cache file for each
 * group are always updated together.
 */
package com.quameto.data.repo.impl;

import android.content.Context;
import android.text.TextUtils;

import com.quameto.bean.banner.AllBannerResult;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.banner.BannerDataList;
import com.quameto.bean.banner.HomeBannerList;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.FileUtil;
import com.quameto.b.request.BannerRequest;
import com.quameto.b.request.ResponseCallback;

import java.util.List;

public class AdBannerRepository implements BannerRequest{

    /**
     * Used for the UserPrefs versions, the cache files and the API client.
     */
    private Context context;

    public AdBannerRepository(Context context) {
        this.context = context;
    }

    /**
     * Stores every banner group whose version changed and reports whether
     * the group shown at the given position was among them.
     */
    boolean saveBanners(AllBannerResult banners, int position) {
        boolean hasNew = false;
        // A null result writes nothing and returns false.
        if (banners != null) {
            //焦点图1
            BannerDataList hometopbanad = banners.hometopbanad;
            // A group that is null, or whose code is null or empty, is skipped, and its stored
            // version and file stay as they were.
            if (hometopbanad != null && !TextUtils.isEmpty(hometopbanad.code)) {
                // compareTo serves only as an inequality test, so any change counts, not just a
                // later code: stored "12" with received "11" still rewrites the cache.
                if (hometopbanad.code.compareTo(UserPrefs.getBannerHomeAdVersion(context)) != 0) {
                    // Storing the new code means a later reply carrying the same code skips this
                    // group.
                    UserPrefs.setBannerHomeAdVersion(context, hometopbanad.code);
                    FileUtil.saveObject(context, "banner_home_top_ad_json_txt", hometopbanad);
                    // A group sets hasNew only for its own position: a changed home top group with
                    // position 3 still saves the file but returns false.
                    if (position == 1) {
                        hasNew = true;
                    }
                }
            }
            //焦点图2
            BannerDataList toolstopbanad = banners.toolstopbanad;
            if (toolstopbanad != null && !TextUtils.isEmpty(toolstopbanad.code)) {
                if (toolstopbanad.code.compareTo(UserPrefs.getBannerToolsAdVersion(context)) != 0) {
                    UserPrefs.setBannerToolsAdVersion(context, toolstopbanad.code);
                    FileUtil.saveObject(context, "banner_tools_top_ad_json_txt", toolstopbanad);
                    if (position == 3) {
                        hasNew = true;
                    }
                }
            }

            //驾校详情
            BannerDataList jxtopbanad = banners.jxtopbanad;
            if (jxtopbanad != null && !TextUtils.isEmpty(jxtopbanad.code)) {
                if (jxtopbanad.code.compareTo(UserPrefs.getBannerJxAdVersion(context)) != 0) {
                    UserPrefs.setBannerJxAdVersion(context, jxtopbanad.code);
                    FileUtil.saveObject(context, "banner_jx_ad_json_txt", jxtopbanad);
                    if (position == 4) {
                        hasNew = true;
                    }
                }
            }

            //题库广告位
            BannerDataList tiebareplybotbanad = banners.tiebareplybotbanad;
            if (tiebareplybotbanad != null && !TextUtils.isEmpty(tiebareplybotbanad.code)) {
                if (tiebareplybotbanad.code.compareTo(UserPrefs.getBannerQuestionAdVersion(context)) != 0) {//广告没有更新才更新
                    UserPrefs.setBannerQuestionAdVersion(context, tiebareplybotbanad.code);
                    FileUtil.saveObject(context, "question_quameto_ad_json_txt", tiebareplybotbanad);
                    if (position == 5) {
                        hasNew = true;
                    }
                }
            }

            //闹笨广告位
            BannerDataList hometoprightbanad = banners.hometoprightbanad;
            if (hometoprightbanad != null && !TextUtils.isEmpty(hometoprightbanad.code)) {
                if (hometoprightbanad.code.compareTo(UserPrefs.getBannerHomeNabenTopAdVersion(context)) != 0) {
                    UserPrefs.setBannerHomeNabenTopAdVersion(context, hometoprightbanad.code);
                    FileUtil.saveObject(context, "banner_home_naben_top_ad_json_txt", hometoprightbanad);
                    if (position == 6) {
                        hasNew = true;
                    }
                }
            }

            //圈子广告位
            BannerDataList home = banners.home;
            // This group compares the numeric version field instead of code, and only a larger
            // number counts: with 5 stored, receiving 5 or 4 skips it and receiving 6 saves it.
            if (home != null && home.version > UserPrefs.getBannerCircleAdVersion(context)) {//广告没有更新才更新,前提条件是有更新
                UserPrefs.setBannerCircleAdVersion(context, home.version);
                FileUtil.saveObject(context, "circle_quameto_ad_json_txt", home);
                if (position == 7) {
                    hasNew = true;
                }
            }

            //新车
            BannerDataList newcartopbanad = banners.newcartopbanad;
            if (newcartopbanad != null && !TextUtils.isEmpty(newcartopbanad.code)) {
                if (newcartopbanad.code.compareTo(UserPrefs.getBannerNewcarTopAdVersion(context)) != 0) {//广告没有更新才更新
                    UserPrefs.setBannerNewcarTopAdVersion(context, newcartopbanad.code);
                    FileUtil.saveObject(context, "banner_newcar_top_ad_json_txt", newcartopbanad);
                    if (position == 8) {
                        hasNew = true;
                    }
                }
            }

            //报名
            BannerDataList signuptopbanad = banners.signuptopbanad;
            if (signuptopbanad != null && !TextUtils.isEmpty(signuptopbanad.code)) {
                if (signuptopbanad.code.compareTo(UserPrefs.getBannerApplyAdVersion(context)) != 0) {//广告没有更新才更新
                    UserPrefs.setBannerApplyAdVersion(context, signuptopbanad.code);
                    FileUtil.saveObject(context, "banner_apply_ad_json_txt", signuptopbanad);
                    if (position == 9) {
                        hasNew = true;
                    }
                }
            }
        }
        // Position 2 and any position not listed above have no group in this method, so for them
        // the result is always false.
        return hasNew;
    }

    /**
     * Reads the cached group for a position and returns its data list; a position outside 1 to 9,
     * or a null read, gives null.
     */
    @Override
    public List<BannerData> getBanners(int position) {
        BannerDataList data;
        switch (position) {
            case 2:
                //练习页轮播
                data = FileUtil.readFileObject(context, "banner_practice_top_ad_json_txt", BannerDataList.class);
                break;

            case 1:
                //主页轮播1
                data = FileUtil.readFileObject(context, "banner_home_top_ad_json_txt", BannerDataList.class);
                break;

            case 3:
                //主页轮播2
                data = FileUtil.readFileObject(context, "banner_tools_top_ad_json_txt", BannerDataList.class);
                break;

            case 4:
                //驾校详情
                data = FileUtil.readFileObject(context, "banner_jx_ad_json_txt", BannerDataList.class);
                break;

            case 5:
                //题库广告位
                data = FileUtil.readFileObject(context, "question_quameto_ad_json_txt", BannerDataList.class);
                break;

            case 6:
                //闹笨广告位
                data = FileUtil.readFileObject(context, "banner_home_naben_top_ad_json_txt", BannerDataList.class);
                break;

            case 7:
                //圈子广告位
                data = FileUtil.readFileObject(context, "circle_quameto_ad_json_txt", HomeBannerList.class);
                break;

            case 8:
                //新车
                data = FileUtil.readFileObject(context, "banner_newcar_top_ad_json_txt", BannerDataList.class);
                break;

            case 9:
                //报名广广告位
                data = FileUtil.readFileObject(context, "banner_apply_ad_json_txt", BannerDataList.class);
                break;

            default:
                data = null;
        }
        return data == null ? null : data.data;
    }

    /**
     * val is unboxed, so a null val throws NullPointerException. Cached data goes out first so the
     * caller has something at once; the fetch may then deliver a second, fresher list through
     * BannerLoadCallback.
     */
    @Override
    public void request(Integer val, final ResponseCallback<List<BannerData>> callback) {
        int position = val ;
        //显示本地数据，异步请求服务器
        deliverBanners(position, callback);

        // The whole banner set is fetched whatever the position; the position only decides, after
        // saving, whether this caller is served again.
        ApiClientHolder.getInstance(context).fetchHomeBanner(
                new BannerLoadCallback(this, position, callback));
    }

    /**
     * Package-private so BannerLoadCallback can deliver again after a save; with a null callback
     * nothing is read or delivered.
     */
    void deliverBanners(int position, ResponseCallback callback) {
        if (callback != null) {
            callback.finishUpdate(getBanners(position));
        }
    }
}
