/*
 * Checks content that comes from bundled assets and web pages. This covers a pushed page's title
 * and back action, which addresses open when offline, the article map and built-in article list,
 * the light and voice simulation played through Robolectric's MediaPlayer shadow, and sharing from
 * a page through the JS bridge. No test server is used: started screens are read with
 * shadowOf(app).getNextStartedActivity(). The helper page builds a web page screen from any
 * intent, and loaded reads the url its web view last loaded.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.ui.fragment.LightFragment;
import com.quameto.ui.fragment.NaBenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * What the app shows from its own files and web pages: web pages, the study guide and the bundled
 * articles, the light and voice simulation with its bundled sounds, and sharing a page.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalContentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private WebViewNormalActivity page(Intent intent) {
        // setClass points whatever intent is given at WebViewNormalActivity, so an intent captured
        // from another screen can be replayed as it is.
        return Robolectric.buildActivity(WebViewNormalActivity.class, intent.setClass(app, WebViewNormalActivity.class)).setup().get();
    }

    private static String loaded(WebViewNormalActivity page) {
        // Robolectric's last loaded url for the page's web view; null if nothing was loaded.
        return shadowOf(page.mCommonWebView.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void aPushedPageShowsItsAddressAndBackLeadsHome() {
        WebViewNormalActivity page = page(new Intent().putExtra("url", "http://127.0.0.1/news").putExtra("title", "资讯")
                .putExtra("is_from_push", true).putExtra("is_launch_main", true));
        assertEquals("资讯", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("http://127.0.0.1/news", loaded(page));

        // From a pushed page that asks to launch main, back starts GuideActivity.
        page.findViewById(R.id.rl_btn_back).performClick();
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineAGuideArticleStillOpensButAWebPageDoesNot() {
        // With no active network info the device counts as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Offline, the http address is never loaded.
        assertNull(loaded(page(new Intent().putExtra("url", "http://127.0.0.1/news"))));

        StudyGuideActivity guide = Robolectric.buildActivity(StudyGuideActivity.class).setup().get();
        RecyclerView skills = guide.findViewById(R.id.rv_study_skill);
        // Row 4 is created and bound by hand with its own view type, so the test does not depend
        // on layout to have produced it.
        RecyclerView.ViewHolder row = skills.getAdapter().createViewHolder(skills, skills.getAdapter().getItemViewType(4));
        skills.getAdapter().bindViewHolder(row, 4);
        row.itemView.performClick();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals("刹车技巧", article.getStringExtra("title"));
        // The asset address of the tapped article still loads while offline.
        assertEquals("file:///android_asset/article/detail/shache_jiqiao.html", loaded(page(article)));
    }

    @Test
    public void licenceArticlesOpenFromTheArticleMap() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NaBenFragment naben = new NaBenFragment();
        // commitNow attaches the fragment at once, so getView is ready for the clicks that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, naben).commitNow();
        naben.getView().findViewById(R.id.naben_jiazhao_jian).performClick();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals("file:///android_asset/article/detail/jiazhao_nianjian.html", article.getStringExtra("url"));

        naben.getView().findViewById(R.id.naben_xinshou_tingche).performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), list.getComponent().getClassName());
        // The new-driver parking entry opens the article list with type "710" instead of a page.
        assertEquals("710", list.getStringExtra("type"));
    }

    @Test
    public void anArticleOfABuiltInListOpensItsPage() throws Exception {
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, new Intent(app, ArticleListActivity.class)
                .putExtra("type", "656").putExtra("title", app.getString(R.string.home_button_name_fagui))).setup().get();
        tap(list.getWindow().getDecorView(), "2013年《机动车驾驶证申领和使用规定》");
        String url = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        assertEquals("file:///android_asset/article/detail/657.html", url);
        try (InputStream page = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("2013年《机动车驾驶证申领和使用规定》"));
        }
    }

    @Test
    public void aTappedLightPlaysItsSoundAndATapAgainStopsIt() {
        // Every data source reports 1000 ms length and a preparation delay of 0, so players are
        // ready as soon as they are prepared.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        LightVoiceActivity screen = Robolectric.buildActivity(LightVoiceActivity.class,
                new Intent(app, LightVoiceActivity.class).putExtra("light_voice", 1)).setup().get();
        // The first fragment held by the manager is the light tab.
        LightFragment lights = (LightFragment) screen.getSupportFragmentManager().getFragments().get(0);
        GridView grid = lights.getView().findViewById(R.id.gridview_light_voice);
        assertEquals(8, grid.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh cell, so each check reads the
        // adapter's current state.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(app.getResources().getStringArray(R.array.light_voice_title)[0],
                ((TextView) cell.findViewById(R.id.tv_light_voice)).getText().toString());

        grid.performItemClick(cell, 0, 0);
        // Idles 20 ms of main-looper time so that the posted playback start runs.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(lights.mCurrMP.isPlaying());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.rl_playing).getVisibility());

        // A second tap on the same cell stops playback, and the playing marker goes back to GONE.
        grid.performItemClick(cell, 0, 0);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.rl_playing).getVisibility());
    }

    @Test
    public void voiceSimulationListsItsNineteenClipsAndPlaysTheTappedOne() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        LightVoiceActivity screen = Robolectric.buildActivity(LightVoiceActivity.class,
                new Intent(app, LightVoiceActivity.class).putExtra("light_voice", 2)).setup().get();
        // The voice grid comes from the activity's voice fragment field, not from the manager's
        // list.
        GridView grid = screen.mVoiceVoiceFragment.getView().findViewById(R.id.gridview_light_voice);
        assertEquals(19, grid.getAdapter().getCount());
        // Position 18 is the last of the 19 clips.
        View cell = grid.getAdapter().getView(18, null, grid);
        assertEquals("考试结束", ((TextView) cell.findViewById(R.id.tv_light_voice)).getText().toString());

        grid.performItemClick(cell, 18, 18);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(screen.mVoiceVoiceFragment.mCurrMP.isPlaying());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(18, null, grid).findViewById(R.id.rl_playing).getVisibility());
        // Only the tapped cell shows the playing marker; the first cell stays hidden.
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.rl_playing).getVisibility());
    }

    @Test
    public void aPageThatOffersSharingSendsItsTextThroughTheShareSheet() throws Exception {
        WebViewNormalActivity page = page(new Intent().putExtra("url", "http://127.0.0.1/a"));
        // The JS call asks for the share button and passes title, content and url; the title
        // becomes the subject, and the content and url joined by a space become the text.
        new WebViewJsInterface(page).jsCallMethod("{\"showShareButton\":1,\"data\":{\"title\":\"好文\",\"content\":\"看看\","
                + "\"url\":\"http://127.0.0.1/a\"}}");
        View share = page.findViewById(R.id.iv_btn_share);
        // Polls at most 100 times, sleeping 10 ms and idling the main looper each time, so about a
        // second, until the page has set mCollectView.
        for (int i = 0; i < 100 && page.mCollectView == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        share.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // Sharing starts a chooser that wraps the actual send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("好文", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("看看 http://127.0.0.1/a", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
