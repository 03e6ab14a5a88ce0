/*
 * Wraps the app's server endpoints. Each method assembles a parameter map, picks a URL from an
 * AppUtils builder, and passes both, with the response class and callback, to the RequestManager
 * singleton, which answers through ResponseCallback. Many read calls start from buildCommonParams,
 * which stamps city, channel, platform, product id, package, version, and the stored kemu and car
 * types. Other calls build small maps of their own or send the caller's map. The two generic send
 * methods fail at once with a VolleyError when no network is available.
 */
package com.quameto.dao.api;

import android.content.Context;
import android.os.Build;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quameto.bean.ApiAdDownload;
import com.quameto.bean.ApiAppVersion;
import com.quameto.bean.ApiBase;
import com.quameto.bean.api.ApiBaoMingStatistics;
import com.quameto.bean.api.ApiMessageCount;
import com.quameto.bean.insurance.ApiBaoXianDate;
import com.quameto.bean.insurance.ApiGoPayBean;
import com.quameto.bean.insurance.ApiPolicyInquiry;
import com.quameto.bean.ApiCountryList;
import com.quameto.bean.ApiEvaluate;
import com.quameto.bean.ApiGetCoin;
import com.quameto.bean.ApiHomeAD;
import com.quameto.bean.ApiHomeShare;
import com.quameto.bean.ApiSaiboExamProgressAll;
import com.quameto.bean.ApiSaiboStudentInfos;
import com.quameto.bean.ApiTaskList;
import com.quameto.bean.ApiToolDownload;
import com.quameto.bean.GuideAdQuameto;
import com.quameto.bean.RankApi;
import com.quameto.bean.SystemPrompts;
import com.quameto.bean.banner.AllBannerData;
import com.quameto.bean.banner.BannerCode;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.bean.newcar.ApiCarBrand;
import com.quameto.bean.school.ApiSchoolListDownload;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.remote.PhraseResult;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.RequestParams;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ApiClient {
    /**
     * Used for preference reads, device queries and RequestManager lookups; syncVipCourse and
     * saveExam use their own context argument only when building the URL.
     */
    private Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Builds a fresh map on each call, so callers can add or overwrite keys freely. kemutype and
     * cartype are int values from UserPrefs turned into strings, and one entry carries the literal
     * "android".
     */
    private HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        String channel = DensityUtil.getChannel(context);
        params.put("cityid", UserPrefs.getCityId(context));
        params.put("channel", channel);
        params.put("", "android");
        params.put("productid", "21");
        params.put("packagename", context.getPackageName());
        params.put("version", DensityUtil.getVersionName(context));
        params.put("kemutype", String.valueOf(UserPrefs.getKemuType(context)));
        params.put("cartype", String.valueOf(UserPrefs.getCarType(context)));
        return params;
    }

    /**
     * Starts with the same base entries as buildCommonParams, then adds type-specific keys. Only
     * BYSYBOX adds busyboxcode, taken from the stored tool code; DISCOVER and DRIVERNECESSARILY
     * fall to default and add nothing.
     */
    private HashMap<String, String> buildParamsWithType(ApiRequestType type) {
        HashMap<String, String> params = new HashMap<>();
        String channel = DensityUtil.getChannel(context);
        params.put("cityid", UserPrefs.getCityId(context));
        params.put("channel", channel);
        params.put("", "android");
        params.put("productid", "21");
        params.put("packagename", context.getPackageName());
        params.put("version", DensityUtil.getVersionName(context));
        params.put("kemutype", String.valueOf(UserPrefs.getKemuType(context)));
        params.put("cartype", String.valueOf(UserPrefs.getCarType(context)));
        switch (type) {
            case BYSYBOX:
                params.put("busyboxcode", String.valueOf(UserPrefs.getToolCodeMd5(context)));
                break;
            default:
                break;
        }
        return params;
    }

    public void fetchAppVersion(ResponseCallback<ApiAppVersion> callback) {
        HashMap<String, String> params = buildCommonParams();
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildVersionedUrl("version", context, true),
                ApiAppVersion.class, params, callback);
    }

    public void fetchPrompts(ResponseCallback<SystemPrompts> callback) {
        HashMap<String, String> params = buildCommonParams();
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildVersionedUrl("prompts", context, true),
                SystemPrompts.class, params, callback);
    }

    /**
     * Sends two requests with the same callback, so the callback runs once per response and must
     * accept two AllBannerData results in either order.
     */
    public void fetchHomeBanner(ResponseCallback<AllBannerData> callback) {
        HashMap<String, String> params = buildCommonParams();
        params.put("time", "" + System.currentTimeMillis());
        params.put("type", "home");
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildHomeUrl(context),
                AllBannerData.class, params, callback);
        // Second request for the banner ads, sending the locally cached banner versions
        BannerCode bannerCode = new BannerCode();
        bannerCode.setHometopbanad(UserPrefs.getBannerHomeAdVersion(context));
        bannerCode.setHometoprightbanad(UserPrefs.getBannerHomeNabenTopAdVersion(context));
        bannerCode.setJxtopbanad(UserPrefs.getBannerJxAdVersion(context));
        bannerCode.setNewcartopbanad(UserPrefs.getBannerNewcarTopAdVersion(context));
        bannerCode.setSignuptopbanad(UserPrefs.getBannerApplyAdVersion(context));
        bannerCode.setToolstopbanad(UserPrefs.getBannerToolsAdVersion(context));

        // Reuses the first request's map, overwriting type and adding code, so the second request
        // also carries time and all the common entries.
        params.put("type", "hometopbanad,toolstopbanad,tiebareplybotbanad,jxtopbanad,hometoprightbanad,newcartopbanad,signuptopbanad");
        // The cached versions travel as a single JSON string under the code key.
        params.put("code", new Gson().toJson(bannerCode));
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildVersionedUrl("banad", context, true),
                AllBannerData.class, params, callback);
    }
    public void fetchHomeAd(ResponseCallback<ApiHomeAD> callback) {
        HashMap<String, String> params = this.buildCommonParams();
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildVersionedUrl("homead", context, true),
                ApiHomeAD.class, params, callback);
    }

    /**
     * Adds device and location details to the common entries and asks for a fixed 640 by 960 ad.
     * Screen size is read live from DensityUtil here, while the two banner methods below read
     * stored sizes from UserPrefs.
     */
    public void fetchGuideAd(ResponseCallback<GuideAdQuameto> callback) {
        HashMap<String, String> params = this.buildCommonParams();
        params.put("time", "" + System.currentTimeMillis());
        params.put("imei", DensityUtil.getImei(context));
        params.put("mac", DensityUtil.getMacAddress(context));
        params.put("androidid", DensityUtil.getAndroidId(context));
        // This uses the same key as the "android" entry from buildCommonParams, so that value is
        // replaced by the OS release string; the same happens in the two banner methods below.
        params.put("", Build.VERSION.RELEASE);
        params.put("adwidth", "640");
        params.put("adheight", "960");
        params.put("screenwidth", "" + DensityUtil.getScreenWidth(context));
        params.put("screenheight", "" + DensityUtil.getScreenHeight(context));
        params.put("net", "" + DensityUtil.getNetworkType(context));
        params.put("lon", UserPrefs.getLongitude(context));
        params.put("lat", UserPrefs.getLatitude(context));
        params.put("aaid", UserPrefs.getGoogleAdvertisingId(context));
        params.put("density", "" + DensityUtil.getDensity(context));
        params.put("model", DensityUtil.getModel());
        params.put("make", DensityUtil.getManufacturer());
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildVersionedUrl("guide", context, true),
                GuideAdQuameto.class, params, callback);
    }

    /**
     * Same device entries as fetchGuideAd, but with a 640 by 100 ad size, stored screen dimensions
     * and type practopbanad.
     */
    public void fetchPracticeBanner(ResponseCallback<AllBannerData> callback) {
        HashMap<String, String> params = this.buildCommonParams();
        params.put("time", "" + System.currentTimeMillis());
        params.put("imei", DensityUtil.getImei(context));
        params.put("mac", DensityUtil.getMacAddress(context));
        params.put("androidid", DensityUtil.getAndroidId(context));
        params.put("", Build.VERSION.RELEASE);
        params.put("adwidth", "640");
        params.put("adheight", "100");
        params.put("screenwidth", "" + UserPrefs.getDeviceScreenWidth(context));
        params.put("screenheight", "" + UserPrefs.getDeviceScreenHeight(context));
        params.put("net", "" + DensityUtil.getNetworkType(context));
        params.put("lon", UserPrefs.getLongitude(context));
        params.put("lat", UserPrefs.getLatitude(context));
        // aaid is read through the application context here, whereas fetchGuideAd passes the
        // context directly.
        params.put("aaid", UserPrefs.getGoogleAdvertisingId(context.getApplicationContext()));
        params.put("density", "" + DensityUtil.getDensity(context));
        params.put("model", DensityUtil.getModel());
        params.put("make", DensityUtil.getManufacturer());
        params.put("type", "practopbanad");
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildVersionedUrl("", context, true),
                AllBannerData.class, params, callback);
    }

    /**
     * Identical to fetchPracticeBanner except for type simulationad, so a change to one request
     * shape probably needs the same change in the other.
     */
    public void fetchSimulationBanner(ResponseCallback<AllBannerData> callback) {
        HashMap<String, String> params = this.buildCommonParams();
        params.put("time", "" + System.currentTimeMillis());
        params.put("imei", DensityUtil.getImei(context));
        params.put("mac", DensityUtil.getMacAddress(context));
        params.put("androidid", DensityUtil.getAndroidId(context));
        params.put("", Build.VERSION.RELEASE);
        params.put("adwidth", "640");
        params.put("adheight", "100");
        params.put("screenwidth", "" + UserPrefs.getDeviceScreenWidth(context));
        params.put("screenheight", "" + UserPrefs.getDeviceScreenHeight(context));
        params.put("net", "" + DensityUtil.getNetworkType(context));
        params.put("lon", UserPrefs.getLongitude(context));
        params.put("lat", UserPrefs.getLatitude(context));
        params.put("aaid", UserPrefs.getGoogleAdvertisingId(context.getApplicationContext()));
        params.put("density", "" + DensityUtil.getDensity(context));
        params.put("model", DensityUtil.getModel());
        params.put("make", DensityUtil.getManufacturer());
        params.put("type", "simulationad");
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildVersionedUrl("", context, true),
                AllBannerData.class, params, callback);
    }

    /**
     * The only caller of buildParamsWithType, and so the only request that carries busyboxcode; it
     * goes to layout/v1 with type busybox.
     */
    public void fetchBusyboxDownload(ResponseCallback<ApiToolDownload> callback) {
        HashMap<String, String> params = this.buildParamsWithType(ApiRequestType.BYSYBOX);
        params.put("time", "" + System.currentTimeMillis());
        params.put("type", "busybox");
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildApiUrl("layout/v1", context),
                ApiToolDownload.class, params, callback);
    }

    /**
     * Requests two layouts at once as a comma-separated type, sending the stored discover code and
     * the drivernecessarily version with them.
     */
    public void fetchDiscoverLayout(ResponseCallback<ApiAdDownload> callback) {
        HashMap<String, String> params = this.buildCommonParams();
        params.put("time", "" + System.currentTimeMillis());
        params.put("type", "discoverv1,drivernecessarily");
        params.put("", UserPrefs.getDiscoverCode(context));
        params.put("drivernecessarilycode", UserPrefs.getDriverNecessarilyVersion(context));
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildApiUrl("layout/v1", context),
                ApiAdDownload.class, params, callback);
    }

    /**
     * Sends the caller's map unchanged, without any of the common entries.
     */
    public void fetchRank(Map<String, String> params, ResponseCallback<RankApi> callback) {
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildApiUrl("rank", context),
                RankApi.class, params, callback);
    }

    public void fetchEvaluateConfig(ResponseCallback<ApiEvaluate> callback) {
        HashMap<String, String> params = this.buildCommonParams();
        params.put("type", "newdiscuss");
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildVersionedUrl("config", context, true),
                ApiEvaluate.class, params, callback);
    }

    /**
     * Shares the config endpoint with fetchEvaluateConfig; only type and the response class
     * differ.
     */
    public void fetchHomeShare(ResponseCallback<ApiHomeShare> callback) {
        HashMap<String, String> params = buildCommonParams();
        params.put("type", "homeshare");
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildVersionedUrl("config", context, true),
                ApiHomeShare.class, params, callback);
    }

    /**
     * taskId becomes text by concatenation, so 12 becomes "12"; the user id is read from
     * AccountManager at call time.
     */
    public void completeTask(int taskId, ResponseCallback<ApiBase> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("taskid", "" + taskId);
        params.put("userid", AccountManager.getInstance(context).getUserId());
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildOpUrl("coin/finishtask", context),
                ApiBase.class, params, callback);
    }

    public void fetchTaskList(ResponseCallback<ApiTaskList> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", AccountManager.getInstance(context).getUserId());
        // The user id goes into buildSignedRequest, whose result is used as the whole URL, so an
        // empty map is passed as the query parameters.
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildSignedRequest("apicoin/tasklist", params),
                ApiTaskList.class, Collections.EMPTY_MAP, callback);
    }

    public void fetchCoinTotal(String userId, ResponseCallback<ApiGetCoin> callback) {
        // The user id is placed in the path rather than the query, and no other parameters are
        // sent.
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildOpUrl("apicoin/total/" + userId, context),
                ApiGetCoin.class, Collections.EMPTY_MAP, callback);
    }

    /**
     * Checks connectivity first. When offline, the callback's onError receives a VolleyError
     * synchronously on the calling thread and nothing is sent.
     */
    public <T, P extends RequestParams> void sendRequest(P param, Class<T> jsonClazz, ResponseCallback<T> callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onError(new VolleyError(""));
        } else {
            RequestManager.getInstance(context).sendRequest(param, jsonClazz, callback);
        }
    }

    public void validateSmsCode(String phoneNum, String validateCode, ResponseCallback<ApiBase> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("code", validateCode);
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildPartnerUrl("validsmscode", context),
                ApiBase.class, params, callback);
    }

    /**
     * Like validateSmsCode this goes to a partner endpoint, but it also sends the device IMEI.
     */
    public void sendSmsCode(String phoneNum, ResponseCallback<ApiBase> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("imei", DensityUtil.getImei(context));
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildPartnerUrl("sendsmscode", context),
                ApiBase.class,
                params,
                callback);
    }

    /**
     * Adds city, channel, time, version, platform and product id directly to the caller's map, so
     * a map that is reused keeps those entries.
     */
    public void fetchSchoolList(HashMap<String, String> params, ResponseCallback<ApiSchoolListDownload> callback) {
        params.put("cityid", UserPrefs.getCityId(context));
        params.put("channel", DensityUtil.getChannel(context));
        params.put("time", "" + System.currentTimeMillis());
        params.put("version", "" + DensityUtil.getVersionName(context));
        params.put("", "android");
        params.put("productid", "21");
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildApiUrl("list", context),
                ApiSchoolListDownload.class,
                params,
                callback);
    }

    /**
     * Looks the user up by mobile number within the current city; buildUserApiUrl takes no
     * context.
     */
    public void fetchStudentInfo(String phoneNum, ResponseCallback<ApiSaiboStudentInfos> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("realmobile", phoneNum);
        params.put("cityid", UserPrefs.getCityId(context));
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildUserApiUrl("getuser"),
                ApiSaiboStudentInfos.class,
                params,
                callback);
    }

    public void fetchExamDetail(String schoolId, String stuId, ResponseCallback<ApiSaiboExamProgressAll> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with "" turns a null id into the text "null" instead of throwing.
        params.put("schoolid", "" + schoolId);
        params.put("stuid", "" + stuId);
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildPartnerUrl("examdetail", context),
                ApiSaiboExamProgressAll.class,
                params,
                callback);
    }

    /**
     * Gets RequestManager through the stored context but builds the URL with the given one. It is
     * one of four POST calls in this class, with saveExam and the two insurance calls.
     */
    public void syncVipCourse(Context context, Map<String, String> params,
                              ResponseCallback<PhraseResult> callback) {
        RequestManager.getInstance(this.context).sendPostRequest(AppUtils.buildApiUrl("vip/course/synch", context),
                PhraseResult.class,
                params,
                callback);
    }

    public void saveExam(Context context, Map<String, String> params, ResponseCallback<ApiBase> callback) {
        RequestManager.getInstance(this.context).sendPostRequest(AppUtils.buildApiUrl("exam/save", context),
                ApiBase.class,
                params,
                callback);
    }

    /**
     * Credentials come in the caller's map and are sent as GET parameters.
     */
    public void login(Map<String, String> params, ResponseCallback<ApiLoginUserInfo> callback) {
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildUserApiUrl("login"),
                ApiLoginUserInfo.class,
                params,
                callback);
    }

    public void saveUserFace(String imageUrl, long userId, ResponseCallback<ApiBase> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The user id is converted with Long.toString, so 42 becomes "42".
        params.put("", Long.toString(userId));
        params.put("face", imageUrl);
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildUserApiUrl("saveuser"),
                ApiBase.class,
                params,
                callback);
    }

    public void fetchCarBrands(Map<String, String> params, ResponseCallback<ApiCarBrand> callback) {
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildApiUrl("carbrand/brandlist", context),
                ApiCarBrand.class,
                params,
                callback);
    }

    public void fetchCountryList(ResponseCallback<ApiCountryList> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", "android");
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildApiUrl("carbrand/countrylist", context),
                ApiCountryList.class,
                params,
                callback);
    }

    /**
     * Same offline check as sendRequest; when online, commonParams is passed along to
     * sendRequestWithHeaders with the request.
     */
    public <T, P extends RequestParams> void sendRequestWithParams(P params, Class<T> jsonClazz,
                                                                   ResponseCallback<T> callback,
                                                                   Map<String, String> commonParams) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onError(new VolleyError(""));
        } else {
            RequestManager.getInstance(context).sendRequestWithHeaders(params, jsonClazz, callback, commonParams);
        }
    }

    /**
     * The only endpoint here that uses the forum URL builder.
     */
    public void getMessageCount(String userId, ResponseCallback<ApiMessageCount> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildForumApiUrl("message/count", context),
                ApiMessageCount.class, params, callback);
    }

    public void fetchStatistics(Map<String, String> params, ResponseCallback<ApiBaoMingStatistics> callback) {
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildApiUrl("baoming/statistics", context),
                ApiBaoMingStatistics.class, params, callback);
    }

    /**
     * A fresh common map is built inline for this call.
     */
    public void getInsuranceDate(ResponseCallback<ApiBaoXianDate> callback) {
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildApiUrl("insurance/date", context),
                ApiBaoXianDate.class, buildCommonParams(), callback);
    }

    /**
     * Phone and code are sent in a POST body rather than in a GET query.
     */
    public void queryInsurance(String mobile, String code, ResponseCallback<ApiPolicyInquiry> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("telephone", mobile);
        params.put("code", code);
        RequestManager.getInstance(context).sendPostRequest(AppUtils.buildApiUrl("insurance/query", context),
                ApiPolicyInquiry.class, params, callback);
    }

    /**
     * Posts the caller's map unchanged and parses the reply as ApiGoPayBean.
     */
    public void submitInsurance(Map<String, String> params, ResponseCallback<ApiGoPayBean> callback) {
        RequestManager.getInstance(context).sendPostRequest(AppUtils.buildApiUrl("insurance/submit", context),
                ApiGoPayBean.class, params, callback);
    }
}
