/*
 * Launch screen that shows an ad, then forwards to car-type selection or to the home screen.
 * onCreate first saves device identifiers and configures the client log. If the intent URI carries
 * an encoded Action, it opens that action and finishes at once. Otherwise it builds the ad layout,
 * sends REFRESH_TIME to GuideHandler and fetches the ad through GuideAdCallback. It also schedules
 * a reminder, starts location updates and logs push statistics. processHtml5Ad shows an HTML ad in
 * the WebView, and processNativeAd shows an image ad. goToMain navigates only once, and onDestroy
 * clears the handler's three message types.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.quameto.App;
import com.quameto.SuperBaseActivity;
import com.quameto.bean.Action;
import com.quameto.bean.GuideAdQuametoAdItem;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.location.LocationHelper;
import com.quameto.ui.adatpers.GuideViewPagerAdapter;
import com.quameto.ui.views.indicator.CirclePageIndicator;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.util.ReminderScheduler;
import com.alnolin.clientlog.LegoLogManager;
import com.umeng.socialize.utils.Log;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.StringUtil;

import java.util.Iterator;
import java.util.List;
import com.quameto.util.TextHelper;

public class GuideActivity extends SuperBaseActivity implements View.OnClickListener {
    private static final int SHOW_AD_TIME = 5000;
    /**
     * Used as a Handler message code, not a duration; it must stay distinct from
     * WHAT_SHOW_SWAP_TOAST (1) and WHAT_JUMP_TO_MAIN (2).
     */
    private static final int REFRESH_TIME = 3;
    /**
     * Read from the "is_from_background" extra; when true, goToMain just finishes instead of
     * starting the home screen.
     */
    private boolean isFromBackground;
    GuideViewPagerAdapter mAdapter;
    CirclePageIndicator indicator;

    private ViewPager mViewPager;

    int mWidth;
    int mNowPage = 0;
    Context mContext;
    boolean mApiAdClicked = false;
    TextView tvGuideTiaoGuo;
    long mRemainTime = 0;
    boolean mIsBackground = false;
    /**
     * Handles the REFRESH_TIME, WHAT_SHOW_SWAP_TOAST and WHAT_JUMP_TO_MAIN messages; all three are
     * removed in onDestroy.
     */
    Handler mHandler = new GuideHandler(this);

    /**
     * Created only in initGuide; while it is null, both touch overrides fall back to default
     * handling.
     */
    private GestureDetector mGestureDetector;
    private static final long SHOW_TOAST_DELAY = 5000;
    private static final int WHAT_SHOW_SWAP_TOAST = 1;
    private static final int WHAT_JUMP_TO_MAIN = 2;

    private WebView mWebViewAd;
    private SimpleDraweeView mImageViewAd;

    private ImageView mBottomIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        UserPrefs.setUserCode(GuideActivity.this, DensityUtil.getImei(GuideActivity.this));
        UserPrefs.setTitleText(GuideActivity.this, DensityUtil.getTitle(GuideActivity.this));
        // initLego reads mContext, so it must run after mContext is assigned above.
        initLego();
        // A deep link carrying an Action skips the ad and the guide; the activity finishes before
        // any views, handler messages or location work are set up.
        Action uri = switchUri(getIntent());
        if (uri != null) {
            ActionRouter.openAction(GuideActivity.this, uri);
            finish();
            return;
        }
        isFromBackground = getIntent().getBooleanExtra("is_from_background", false);
        mWidth = getWindowManager().getDefaultDisplay().getWidth();

        initAd();
        // Must come after initAd, which assigns the mBottomIcon it resizes.
        MIUIFontMode();

        ReminderScheduler.scheduleReminder(this);
        LocationHelper.getInstance(getApplicationContext()).startLocation();

        // A "type" extra of 1 or 2 logs the matching push statistic; any other value logs nothing.
        int type = getIntent().getIntExtra("type", 0);

        switch (type) {
            case 1:
                writeToStatistical("Push_native_threedays", false);
                break;
            case 2:
                writeToStatistical("Push_native_fivedays", false);
                break;

            default:
                break;
        }
    }

    private void MIUIFontMode() {
        Configuration config = Resources.getSystem().getConfiguration();
        if ((config.uiMode & Configuration.UI_MODE_TYPE_MASK) == 14) { // check whether MIUI is in font mode
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomIcon
                    .getLayoutParams();
            // Resizes the bottom icon to a fixed 150 by 150 pixels.
            layoutParams.width = 150;
            layoutParams.height = 150;
            mBottomIcon.setLayoutParams(layoutParams);
        }
    }

    /**
     * The content view is set before the finds below, the skip button gets its listener, and the
     * ad request goes out last.
     */
    private void initAd() {
        setContentView(R.layout.guide_ad_quameto);
        mImageViewAd = (SimpleDraweeView) findViewById(R.id.Iv_ad_quameto);
        mWebViewAd = (WebView) findViewById(R.id.wv_ad_quameto);
        mHandler.sendEmptyMessage(REFRESH_TIME);
        mBottomIcon = (ImageView) findViewById(R.id.bottomIcon);
        tvGuideTiaoGuo = (TextView) findViewById(R.id.tv_guide_tiaoguo);
        tvGuideTiaoGuo.setOnClickListener(new GuideSkipClickListener(this));
        showApiGuideAd();
    }

    /**
     * Swaps in the pager layout, stores kemu type 1, posts the swipe hint after SHOW_TOAST_DELAY
     * (5000 ms) and creates the gesture detector that the touch overrides use.
     */
    private void initGuide() {
        setContentView(R.layout.guide_activity);
        UserPrefs.setKemuType(mContext, 1);
        initViewpager();

        mHandler.sendEmptyMessageDelayed(WHAT_SHOW_SWAP_TOAST, SHOW_TOAST_DELAY);

        mGestureDetector = new GestureDetector(this, new GuideFlingGestureListener(this));
    }

    /**
     * Gives the client log manager the device ID, MAC address, version name, saved latitude,
     * longitude and city, then starts its forced send.
     */
    private void initLego() {
        String macAddress = DensityUtil.getMacAddress(mContext);

        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String imeString = tManager.getDeviceId();

        LegoLogManager.getInstance(getApplicationContext())
                .setClientInfo("YOUR_LEGO_APP_ID", imeString, "21", macAddress, DensityUtil.getVersionName(this),
                        UserPrefs.getLatitude(getApplicationContext()), UserPrefs.getLongitude(this),
                        UserPrefs.getCityId(this), "");
        LegoLogManager.startForceSendAndCancelObserv(getApplicationContext());
    }

    private void initViewpager() {
        mViewPager = (ViewPager) findViewById(R.id.vp_guide);

        mAdapter = new GuideViewPagerAdapter(this, LayoutInflater.from(this));

        mViewPager.setAdapter(mAdapter);
        indicator = (CirclePageIndicator) findViewById(R.id.circle_indicator);
        indicator.setRadius(DensityUtil.dip2px(this, 5));
        indicator.setFillColor(0xff53b621);
        indicator.setViewPager(mViewPager);

        indicator.setOnPageChangeListener(new GuidePageChangeListener(this));

    }

    final void processHtml5Ad(GuideAdQuametoAdItem ad, String type) {

        // With no ad or empty HTML, the WebView is hidden and the image view is shown instead.
        if (ad == null || StringUtil.isEmpty(ad.html)) {
            mWebViewAd.setVisibility(View.GONE);
            mImageViewAd.setVisibility(View.VISIBLE);
            return;
        }

        // Notice URLs are prefetched before the HTML is loaded.
        if (ad.notice_url != null && ad.notice_url.length != 0) {
            String[] arrayNoticeUrl = ad.notice_url;
            Log.i("guide_ad", "arrayNoticeUrl=" + arrayNoticeUrl.toString());
            AppUtils.prefetchUrls(mContext, arrayNoticeUrl);
        }
        try {
            mWebViewAd.getSettings().setJavaScriptEnabled(true);
            // A null base URL loads the HTML as inline data. Visibility is swapped only if this
            // call succeeds, while the WebViewClient below is set either way.
            mWebViewAd.loadDataWithBaseURL(null, ad.html, "text/html", "utf-8", null);
            mWebViewAd.setVisibility(View.VISIBLE);
            mImageViewAd.setVisibility(View.GONE);
            mWebViewAd.setOnTouchListener(new GuideHtml5TouchListener(this, ad, type));

        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebViewAd.setWebViewClient(new GuideAdWebViewClient(this, ad));

    }

    /**
     * Returns without changes for a null ad or a blank image URL; otherwise it prefetches notice
     * URLs, loads the image, and attaches the ad as the view's tag along with the click listener.
     */
    final void processNativeAd(GuideAdQuametoAdItem ad, String type) {
        if (ad == null || TextHelper.isBlank(ad.image))
            return;

        if (ad != null && ad.notice_url != null && ad.notice_url.length != 0) { // 预拉取通知url
            AppUtils.prefetchUrls(mContext, ad.notice_url);
        }

        try {
            mImageViewAd.setImageURI(Uri.parse(ad.image));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mImageViewAd.setTag(ad);
        mImageViewAd.setOnClickListener(new GuideNativeAdClickListener(this, type));
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until UserPrefs.isFirstInt returns true; goToMain sets that flag through
        // setFirstInt.
        if (UserPrefs.isFirstInt(mContext))
            super.onBackPressed();
        return;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is offered to the gesture detector, yet normal dispatch still runs so child
        // views receive it too.
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            return mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending jump, hint and refresh messages are dropped so they cannot act on the destroyed
        // activity.
        mHandler.removeMessages(WHAT_JUMP_TO_MAIN);
        mHandler.removeMessages(WHAT_SHOW_SWAP_TOAST);
        mHandler.removeMessages(REFRESH_TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsBackground = true;
        // Recording this activity in App lets screens opened from a push, such as
        // DriverExamNewsActivity, return to it.
        App.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsBackground = false;
        // Coming back after an ad click, or with mRemainTime at exactly 5, stops further
        // REFRESH_TIME messages and posts WHAT_JUMP_TO_MAIN. The click flag is cleared so each
        // click triggers this only once.
        if (true == mApiAdClicked || 5 == mRemainTime) {
            mRemainTime = 0;
            mHandler.removeMessages(REFRESH_TIME);
            mHandler.sendEmptyMessage(WHAT_JUMP_TO_MAIN);
            mApiAdClicked = false;
        }
    }

    public void showApiGuideAd() {

        ApiClientHolder.getInstance(mContext).fetchGuideAd(new GuideAdCallback(this));
    }

    public void writeToStatistical(final String key, final boolean isUpdate) {
        StatisticsHelper.logEventFor(App.getInstance(), key, isUpdate);
    }

    public void goToMain() {
        // mHasGone makes repeat calls do nothing. Without a selected school, it opens
        // SetCarTypeActivity with "is_from_guid" and records that the page was opened. Otherwise
        // it starts NewHomeActivity unless the screen came from the background. Both paths finish
        // and set the first-launch flag.
        if (!mHasGone) {
            mHasGone = true;
            boolean alreadySelectTheArea = UserPrefs.isSchoolSelected(mContext);
            if (!alreadySelectTheArea) {
                final Intent intent = new Intent(this, SetCarTypeActivity.class);
                intent.putExtra("is_from_guid", true);
                UserPrefs.setCarTypeSelectPageOpened(this);
                startActivity(intent);

                finish();
            } else {
                /*跳转至首页*/
                if (!isFromBackground)
                    startActivity(new Intent(this, NewHomeActivity.class));
                finish();
                overridePendingTransition(R.anim.no_anim_in, R.anim.no_anim_out);
            }
            UserPrefs.setFirstInt(mContext);
        }

    }

    private boolean mHasGone = false;

    @Override
    public void finish() {
        super.finish();
        // Each finish applies the scale-in transition; goToMain's home path requests a transition
        // again right after finishing.
        overridePendingTransition(R.anim.scale_big_in, R.anim.no_anim_out);
    }

    /**
     * Takes the query text after its first '&', decodes it as Base64, and parses the result as
     * JSON into an Action. For example, the query "a=1&payload" uses only "payload". A missing URI
     * or query, a query without '&', or any decode or parse RuntimeException gives null.
     */
    private Action switchUri(Intent intent) {
        Action action = null;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String decodeUri = uri.getQuery();
                int index;
                if (decodeUri != null && (index = decodeUri.indexOf("&")) >= 0) {
                    decodeUri = decodeUri.substring(index + 1);
                    try {
                        byte[] arryBits = Base64.decode(decodeUri, Base64.DEFAULT);
                        // The decoded bytes are turned into text with the platform default
                        // charset.
                        decodeUri = new String(arryBits);
                        Gson gson = new Gson();
                        action = gson.fromJson(decodeUri, Action.class);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        action = null;
                    }
                }
            }
        }
        return action;
    }

    /**
     * 移除一些无用的广告
     */
    private void removeUselessAdItems(List<GuideAdQuametoAdItem> adItems) {
        if (adItems != null && !adItems.isEmpty()) {
            GuideAdQuametoAdItem adItem;
            Iterator<GuideAdQuametoAdItem> iterator = adItems.iterator();
            while (iterator.hasNext()) {
                adItem = iterator.next();

                long fromTime = AppUtils.parseDateTime(adItem.start_time).getTime();
                long endTime = AppUtils.parseDateTime(adItem.end_time).getTime();
                long currendTime = System.currentTimeMillis();
                if (currendTime >= fromTime && currendTime <= endTime)

                    continue;
                iterator.remove();
            }
        }
    }
}
