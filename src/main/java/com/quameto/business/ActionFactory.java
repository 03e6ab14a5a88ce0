/*
 * Builds Action objects that describe a page to load, each with actiontype "loadpage" and one of
 * three pagetypes. Most public builders delegate to createUrlAction, which starts from an
 * h5_convert_native action and stores a short numeric code in the url field. createLinkAction
 * instead takes a caller URL as a "link" page, and createLocalAction maps a numeric type to a
 * bundled asset page with a localized title. Nothing is shared between calls; every call returns a
 * new Action or null.
 */
package com.quameto.business;

import android.content.Context;

import com.quameto.bean.Action;
import com.quameto.kmer.R;
import com.quameto.util.AssetPathHelper;

public class ActionFactory {

    public static Action loadPage204() {
        // Gets an empty title, as loadPage207 does; the other coded builders take a title from the
        // caller.
        return createUrlAction("", "204");
    }

    /**
     * Returns null for any version outside 4 to 8, so callers must check the result before using
     * it.
     */
    public static Action createLocalAction(Context context, int version) {
        return buildLocalAction(context, version);
    }

    public static Action loadPage214(String title) {
        return createUrlAction(title, "214");
    }

    /**
     * Unlike the coded builders, the url here is whatever the caller passes, and pagetype is
     * "link".
     */
    public static Action createLinkAction(String title, String url) {
        Action action = new Action();
        action.actiontype = "loadpage";
        action.pagetype = "link";
        action.url = url;
        action.title = title;
        return action;
    }

    public static Action loadPage207() {
        return createUrlAction("", "207");
    }

    private static Action buildLocalAction(Context context, int carType) {
        Action action = new Action();
        action.actiontype = "loadpage";
        action.pagetype = "locallink";
        // Each case pairs a string resource for the title with an asset path passed through
        // AssetPathHelper.toAssetUrl; for example, carType 5 yields the zige_huoyun.html page.
        switch (carType) {
            case 4:
                action.setTitle(context.getResources().getString(R.string.car_city_select_car_type_za));
                action.setUrl(AssetPathHelper.toAssetUrl("article/detail/zige_keyun.html"));
                return action;
            case 5:
                action.setTitle(context.getResources().getString(R.string.car_city_select_car_type_zb));
                action.setUrl(AssetPathHelper.toAssetUrl("article/detail/zige_huoyun.html"));
                return action;
            case 6:
                action.setTitle(context.getResources().getString(R.string.car_city_select_car_type_zc));
                action.setUrl(AssetPathHelper.toAssetUrl("article/detail/zige_weixianpin.html"));
                return action;
            case 7:
                action.setTitle(context.getResources().getString(R.string.car_city_select_car_type_zj));
                action.setUrl(AssetPathHelper.toAssetUrl("article/detail/zige_jiaolianyuan.html"));
                return action;
            case 8:
                action.setTitle(context.getResources().getString(R.string.car_city_select_car_type_zczc));
                action.setUrl(AssetPathHelper.toAssetUrl("article/detail/zige_chuzuche.html"));
                return action;
            // Any other type, such as 1 or 9, discards the partly filled Action and returns
            // nothing.
            default:
                return null;
        }
    }

    public static Action loadPage213(String title) {
        return createUrlAction(title, "213");
    }

    /**
     * The second argument goes into url unchanged, which is how the loadPage helpers store codes
     * such as "213".
     */
    public static Action createUrlAction(String title, String url) {
        Action action = createH5ConvertAction();
        action.url = url;
        action.title = title;
        return action;
    }

    /**
     * Common base for every coded-page action; only url and title differ after this.
     */
    private static Action createH5ConvertAction() {
        Action action = new Action();
        action.actiontype = "loadpage";
        action.pagetype = "h5_convert_native";
        return action;
    }

    public static Action loadPage215(String title) {
        return createUrlAction(title, "215");
    }

    public static Action loadPage216(String title) {
        return createUrlAction(title, "216");
    }

    public static Action loadPage212(String title) {
        return createUrlAction(title, "212");
    }

    public static Action loadPage201(String title) {
        return createUrlAction(title, "201");
    }

    public static Action loadPage203(String title) {
        return createUrlAction(title, "203");
    }
}
