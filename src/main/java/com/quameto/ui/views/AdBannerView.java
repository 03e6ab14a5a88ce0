/*
 * Shows one banner slot filled either from the app's own banner feed or from a Google Mobile Ads
 * AdView, stacked in one FrameLayout with an image view, a WebView for HTML banners and an
 * optional close button. The constructor builds the child views, reads the ad type from
 * BannerManager and then picks a source: type 0 starts BannerManager updates, whose results arrive
 * through BannerDataCallback and are bound as an image or HTML banner, and any other type loads an
 * AdMob request. The data callback is registered on attach and removed on detach, when updates
 * also stop and the AdView is destroyed. Helper listener classes in this package reach into the
 * package-private fields.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quameto.bean.banner.Html5BannerData;
import com.quameto.bean.banner.HtmlData;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.quameto.util.TextHelper;
import com.quameto.b.request.ResponseCallback;
import com.quameto.data.repo.impl.BannerManager;
import com.umeng.socialize.utils.Log;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.List;

/**
 * Html5广告
 */
public class AdBannerView extends FrameLayout {

    /**
     * initViews runs before the flags are stored, and initCloseButton must run before
     * chooseAdSource because initCloseButton is where adType is read from BannerManager.
     */
    public AdBannerView(Context context, boolean canRemove, int type, int displayType) {
        super(context);
        this.context = context;
        initViews(context);
        this.showCloseButton = canRemove;
        this.bannerType = type;
        this.displayMode = displayType;
        initCloseButton();
        chooseAdSource();
    }

    /**
     * Children are added in the order image, WebView, AdView, so each later child draws above the
     * earlier ones; a close button added afterwards sits on top of all three. All three share one
     * match-parent params object.
     */
    private void initViews(Context context) {
        Resources res = getResources();
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        adImage = new SimpleDraweeView(context);
        adImage.setLayoutParams(lp);
        adImage.setVisibility(VISIBLE);
        try {
            GenericDraweeHierarchy hierarchy = builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY).build();
            adImage.setHierarchy(hierarchy);
            Uri banner = Uri.parse("res://" + context.getPackageName() + "/2130837887");
            adImage.setImageURI(banner);
            adImage.setOnClickListener(new BbsEntryClickListener(AdBannerView.this));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        addView(adImage);
        // The WebView starts hidden, and only bindHtmlBanner makes it visible.
        htmlView = new WebView(context);
        htmlView.setLayoutParams(lp);
        htmlView.setVisibility(GONE);
        addView(htmlView);
        initAdView();
    }

    /**
     * Only the first HtmlData entry is used. A null payload, an empty list or a null first entry
     * asks BannerManager to schedule another update and leaves the views unchanged. An adtype of
     * exactly "html5" selects the WebView path; any other value, including null, takes the image
     * path. data.type is passed on as the page source for logging.
     */
    void bindBannerData(Html5BannerData data) {
        Log.i("banner_dev", "bindDataToBanner");
        if (data != null) {
            List<HtmlData> list = data.data;
            if (list == null || list.size() == 0 || list.get(0)==null){
                BannerManager.getInstance().scheduleUpdate();
                return;
            }
            HtmlData container = list.get(0);

            if ("html5".equals(data.adtype)) {
                Log.i("banner_dev ", "h5");
                bindHtmlBanner(container, data.type);
            } else {
                Log.i("banner_dev", "not h5");
                bindImageBanner(container, data.type);
            }
        } else {
            BannerManager.getInstance().scheduleUpdate();
        }
    }

    /**
     * Shows the image view and hides the WebView and AdView, then replaces the click handler so
     * later clicks open this banner's action. A blank imageurl, or an exception thrown while
     * binding, schedules another update instead.
     */
    private void bindImageBanner(final HtmlData container, final String pageSource) {
        setVisibility(VISIBLE);
        if (!TextHelper.isBlank(container.imageurl)) {
            try {
                // URLs in notice_url are handed to AppUtils.prefetchUrls before the image is set;
                // an empty array skips the call.
                if (container!=null&&container.notice_url!=null){
                    if (container.notice_url.length != 0) {
                        String[] notice = container.notice_url;
                        AppUtils.prefetchUrls(context, notice);
                    }
                }

                adImage.setImageURI(Uri.parse(container.imageurl));
                adImage.setVisibility(VISIBLE);
                htmlView.setVisibility(GONE);
                if (adView!=null){
                    adView.setVisibility(GONE);
                }
                adImage.setOnClickListener(new HtmlBannerClickListener(AdBannerView.this, container, pageSource));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                // A failure partway through binding falls back to scheduling another update.
                BannerManager.getInstance().scheduleUpdate();
            }
        } else {
            BannerManager.getInstance().scheduleUpdate();
        }
    }

    /**
     * Loads the banner's inline HTML into the WebView with no base URL, after hiding the image and
     * the AdView. A null container or blank html schedules another update, but the banner itself
     * has already been made visible.
     */
    private void bindHtmlBanner(HtmlData container, final String pageSource) {
        setVisibility(VISIBLE);
        if (container == null || TextHelper.isBlank(container.html)) {
            BannerManager.getInstance().scheduleUpdate();
        } else {
            adImage.setVisibility(GONE);
            if (adView!=null){
                adView.setVisibility(GONE);
            }
            htmlView.setVisibility(VISIBLE);
            if (container!=null&&container.notice_url!=null){
                if (container.notice_url.length != 0) {
                    String[] notice = container.notice_url;
                    Log.i("banner_dev", "html reposr url");
                    AppUtils.prefetchUrls(context, notice);
                }
            }

            // 填充页面
            htmlView.loadDataWithBaseURL(null, container.html, "text/html", "utf-8", null);
            htmlView.getSettings().setJavaScriptEnabled(true);
            // The touch listener reports on each press and returns false, so the WebView still
            // receives the touch. Link navigation inside the page is then handled by
            // BannerWebViewClient.
            htmlView.setOnTouchListener(new HtmlBannerTouchListener(AdBannerView.this, container, pageSource));

            htmlView.setWebViewClient(new BannerWebViewClient(AdBannerView.this));
        }
    }


    /**
     * Also stores the ad type from BannerManager, which chooseAdSource branches on. The close
     * button is only created when the view can be removed; it sits at the right edge, vertically
     * centred, with a 20 pixel right margin.
     */
    private void initCloseButton() {
        adType = BannerManager.getInstance().getBannerType();
        if (showCloseButton) {
            closeButton = new ImageView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            lp.rightMargin = 20;
            closeButton.setLayoutParams(lp);
            closeButton.setImageResource(R.drawable.ad_close);
            addView(closeButton);
            closeButton.setOnClickListener(new AdCloseClickListener(AdBannerView.this));
        }
    }

    /**
     * Clears BannerManager's closed flag every time a banner is built. adType 0 uses the app's own
     * feed, and every other value uses AdMob.
     */
    private void chooseAdSource() {
        BannerManager.getInstance().setAdClosed(false);
        setVisibility(View.VISIBLE);
        if (adType == 0) {
            Log.i("banner_dev", "api branch");
            loadApiAd();
        } else {
            Log.i("banner_dev", "google branch");
            loadAdMobAd();
        }
    }

    /**
     * Creates a hidden AdView that uses the banner unit id from string resources. It stays hidden
     * until AdMobListener.onAdLoaded shows it.
     */
    private void initAdView() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        adView = new AdView(context);
        adView.setLayoutParams(lp);
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(context.getResources().getString(R.string.google_ad_banner_id));
        adView.setVisibility(GONE);
        addView(adView);
    }

    /**
     * Keeps the default image visible while the request is in flight. The AdView is recreated only
     * if it is null.
     */
    private void loadAdMobAd() {
        htmlView.setVisibility(GONE);
        adImage.setVisibility(VISIBLE);
        Log.i("banner_dev", "DeviceID =" + DensityUtil.getImei(context));
        if (adView == null) {
            initAdView();
        }
        AdRequest adRequest = (new AdRequest.Builder()).build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdMobListener(AdBannerView.this));
    }

    /**
     * Starts BannerManager's update cycle. Results reach this view only through dataCallback,
     * which is registered in onAttachedToWindow.
     */
    private void loadApiAd() {
        if (adView != null) {
            adView.setVisibility(GONE);
        }
        adImage.setVisibility(VISIBLE);
        BannerManager.getInstance().startUpdate();
    }


    /*生命周期*/

    public void pauseAd() {
        // Acts only when adType is 1 and the AdView still exists; the close button nulls it.
        if (1 == adType&&adView!=null) {
            adView.b();
        }
    }

    /**
     * Uses the same adType and null guard as pauseAd.
     */
    public void resumeAd() {
        if (1 == adType&&adView!=null) {
            adView.c();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens here rather than in the constructor, so results delivered before
        // attach do not reach this view.
        BannerManager.getInstance().addListener(dataCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After the callback is removed and updates stop, BannerManager refreshes the banner type,
        // so a banner built later reads a fresh value in initCloseButton.
        BannerManager.getInstance().removeListener(dataCallback);
        BannerManager.getInstance().stopUpdate();
        BannerManager.getInstance().refreshBannerType();
        if (adView!=null){
            adView.destroy();
        }
    }

    public void setOnClosedListener(BannerClosedListener closedListener){
        this.closeListener = closedListener;
    }


    /**
     * Set through setOnClosedListener. AdCloseClickListener notifies it after hiding the banner.
     */
    BannerClosedListener closeListener;
    SimpleDraweeView adImage;
    private WebView htmlView;
    private ImageView closeButton;
    /**
     * Nullable, because AdCloseClickListener destroys the AdView and clears this field; every use
     * checks for null.
     */
    AdView adView;
    Context context;
    /*0代表自家广告 1代表googleplay广告*/
    int adType;
    /**
     * The same instance is passed to addListener and removeListener, so detach removes exactly
     * what attach added.
     */
    private ResponseCallback<Html5BannerData> dataCallback = new BannerDataCallback(this);
    private int bannerType;
    private int displayMode;
    /**
     * Decides whether initCloseButton adds a close button.
     */
    private boolean showCloseButton;
}
