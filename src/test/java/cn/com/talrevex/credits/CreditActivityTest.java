/*
 * Robolectric tests of the coin mall and coin strategy screens against TestServer, with a user of
 * code 42 saved before each test. Each test opens a screen and takes the launch intent from
 * started() or from the shadow's started-for-result record. It then builds the next activity from
 * that intent and checks the URL its web view loaded. Taps in the page go through the view's
 * WebViewClient, and child results are handed back with receiveResult, so the mall's reload
 * handling runs without a real browser.
 */
package cn.com.talrevex.credits;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.activitys.TaskListActivity;
import com.quameto.ui.activitys.account.LoginActivity;
import com.quameto.ui.activitys.examgroup.GetFlowersActivity;
import com.quameto.ui.views.CommonWebView;
import com.quameto.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The coin mall (金币商城) and the coin strategy page: signed pages of the server, and where their links lead. */
@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {

    private Application app;
    private String base;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Read after TestServer.start(), and every expected URL is built on it; if the key is
        // absent it falls back to an empty string.
        base = app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server_base_url", "");
        // The user code 42 must reappear as userid=42 in signed URLs, and expireTime lies one day
        // (86400000 ms) past now.
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\",\"expireTime\":"
                + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
    }

    /** The page's web view opening a link, as a tap in the page does. */
    private static boolean link(WebView view, String url) {
        // Returns what the client returns; true means the client handled the link itself instead
        // of letting the view load it.
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    @Test
    public void coinMallOpensFromTheFoundTabSignedForTheUser() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.btn_found).performClick();
        // Lets the tab switch finish before the title's right button is looked up and clicked.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.title_right).performClick();
        Intent open = started();
        String url = open.getStringExtra("coin_url");
        // Only the prefix is fixed; the value after sign= is not compared.
        assertTrue(url, url.startsWith(base + "op/coin/gotodb?userid=42&sign="));
        CreditActivity mall = Robolectric.buildActivity(CreditActivity.class, open).setup().get();
        assertEquals(url, shadowOf(mall.mCommonWebView.getWebView()).getLastLoadedUrl());

        tap(mall.getWindow().getDecorView(), "兑换记录");
        String record = started().getStringExtra("coin_url");
        // Parameter order is not fixed, so only their presence is asserted; the redirect target
        // arrives percent-encoded.
        assertTrue(record, record.startsWith(base + "op/coin/gotodb?") && record.contains("userid=42")
                && record.contains("redirect=http%3A%2F%2Fwww.talrevex.com.cn%2Fcrecord%2Frecord"));
    }

    @Test
    public void mallLinksOpenWindowsReturnWithARefreshAndLeadToTheTasks() throws Exception {
        // Opens the mall from a plain Activity through AppUtils, the same entry the task list
        // uses.
        AppUtils.openCreditCenter(Robolectric.buildActivity(Activity.class).setup().get()); // as a task of the task list does
        Intent open = started();
        CreditActivity mall = Robolectric.buildActivity(CreditActivity.class, open).setup().get();
        WebView view = mall.mCommonWebView.getWebView();
        // A dbnewopen=1 link is handled by the client and opens a new mall window for a result,
        // with the flag rewritten to none=1.
        assertTrue(link(view, base + "chome/detail?dbnewopen=1"));
        ShadowActivity.IntentForResult window = shadowOf(mall).getNextStartedActivityForResult();
        assertEquals(base + "chome/detail?none=1", window.intent.getStringExtra("coin_url"));

        CreditActivity detail = Robolectric.buildActivity(CreditActivity.class, window.intent).setup().get();
        // In the child window a dbbackrefresh=1 link finishes it and sets the result that the
        // parent reads.
        link(detail.mCommonWebView.getWebView(), base + "chome/index?dbbackrefresh=1");
        assertTrue(detail.isFinishing());
        // Robolectric does not route results between activities, so the child's code and intent
        // are passed to the parent by hand.
        shadowOf(mall).receiveResult(window.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The parent reloads the child's address with the flag swapped for none=1.
        assertEquals(base + "chome/index?none=1", shadowOf(view).getLastLoadedUrl());

        link(view, base + "chome/dbtastlist");
        ShadowActivity.IntentForResult tasks = shadowOf(mall).getNextStartedActivityForResult();
        assertEquals(TaskListActivity.class.getName(), tasks.intent.getComponent().getClassName());
        // Returning RESULT_OK from the task list makes the mall reload a freshly signed gotodb
        // address.
        shadowOf(mall).receiveResult(tasks.intent, Activity.RESULT_OK, null);
        String again = shadowOf(view).getLastLoadedUrl();
        assertTrue(again, again.startsWith(base + "op/coin/gotodb?") && again.contains("userid=42"));
    }

    @Test
    public void coinStrategyOpensFromTheGiftPageAndLeadsALoggedOutUserToLogIn() throws Exception {
        answer("showgirl/getflowers", "{\"code\":0,\"result\":{\"usercoins\":30,\"userinfo\":{\"nickname\":\"Amy\",\"flowers\":3},"
                + "\"adorerinfo\":{\"icons\":[]},\"flowers\":[{\"giftid\":\"1\",\"coins\":10,\"title\":\"Rose\",\"unit\":1}]}}");
        Activity gifts = Robolectric.buildActivity(GetFlowersActivity.class,
                new Intent().putExtra(GetFlowersActivity.INTENT_OWERID, "7")).setup().get();
        // The gift data arrives asynchronously, so the test waits until the coins button has a
        // listener before clicking it.
        waitFor("the gifts", () -> gifts.findViewById(R.id.tv_get_coins).hasOnClickListeners());
        gifts.findViewById(R.id.tv_get_coins).performClick();
        Activity strategy = Robolectric.buildActivity(CoinGonglvActivity.class, started()).setup().get();
        WebView view = ((CommonWebView) strategy.findViewById(R.id.common_web_view)).getWebView();
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "op/coin/strategy?userid=42&sign="));

        assertTrue(link(view, base + "coin/dbtastlist"));
        assertEquals(TaskListActivity.class.getName(), started().getComponent().getClassName());
        // With the user cleared, the same link must lead to login instead of the task list.
        UserPrefs.clearUserInfo(app);
        link(view, base + "coin/dbtastlist");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }
}
