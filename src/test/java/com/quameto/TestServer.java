package com.quameto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The app's server for tests: one HttpServer on 127.0.0.1 for the whole run (the app keeps its
 * request objects in statics), answering a path ending with a given text with the given JSON,
 * other paths with 404. The app is pointed at it by the "server_base_url" setting.
 */
public class TestServer {

    private static HttpServer server;
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Each request received: path, "?" query, and for a POST "|" its body (a form's decoded). */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    /** Clears answers and requests and points the current App at the server. */
    public static void start() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port; the real one is read from getAddress() when
            // the URL is stored. The server is made only once, so later starts reuse it and its
            // port.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", TestServer::handle);
            server.start();
        }
        // Cleared on each start so that one test's answers and requests never reach the next test.
        answers.clear();
        requests.clear();
        // a fresh process: the app's lazily made singletons keep the context of an earlier test's App
        for (String name : ("b.account.AccountManager dao.ApiClientHolder network.RequestManager util.DownloadManager"
                + " b.request.DetailCommentRequest b.request.DetailQuestionRequest dao.database.download.DownloadDbHelper"
                + " common.face.FaceManager location.LocationHelper ui.activitys.examgroup.message.MessageListModel"
                + " core.request.manager.provider.VipStatusProvider core.request.manager.provider.VipPriceProvider"
                + " core.request.manager.provider.PayChannelProvider core.request.manager.provider.CancelPayProvider"
                + " AccountProvider AdHelper AppConfigProvider AppServiceProvider CacheProvider ChannelServiceProvider"
                + " CircleServiceProvider DataProviderHolder DetailProvider ExamServiceProvider FeedbackProvider"
                + " LocationProvider MessageProvider NetworkProvider NightModeManager PaymentServiceProvider"
                + " PrimaryServiceProvider SearchProvider ServiceRegistry ShareProvider StudyServiceProvider ThemeProvider"
                + " UpdateProvider").split(" ")) {
            // A name without a dot lives under com.quameto.provider, so "AccountProvider" becomes
            // com.quameto.provider.AccountProvider.
            Class<?> type = Class.forName("com.quameto." + (name.contains(".") ? name : "provider." + name));
            for (Field field : type.getDeclaredFields()) {
                // Only static non-final fields are reset, since static finals cannot be set this
                // way. Every such field must be a reference type, because setting null on a
                // primitive throws.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // commit() writes at once, so the address is in place before any screen asks for it.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    public static void answer(String pathEnd, String json) {
        answers.put(pathEnd, json);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // Path and query are decoded together. A body starting with "--" is multipart and kept as
        // sent; any other body is decoded as a form.
        requests.add(URLDecoder.decode(exchange.getRequestURI().getRawQuery() == null ? path
                : path + "?" + exchange.getRequestURI().getRawQuery(), "UTF-8")
                + (body.isEmpty() ? "" : "|" + (body.startsWith("--") ? body : URLDecoder.decode(body, "UTF-8"))));
        String json = null;
        // Every key is tried. When several endings match, the last one met in the map's order
        // answers, and that need not be the order the answers were given in.
        for (Map.Entry<String, String> answer : answers.entrySet()) {
            if (path.endsWith(answer.getKey())) {
                json = answer.getValue();
            }
        }
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // -1 tells HttpServer there is no body, so a 404 goes out empty; 0 would mean a chunked
        // body.
        exchange.sendResponseHeaders(json == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The first request whose path ends with pathEnd, or null. */
    public static String request(String pathEnd) {
        for (String request : requests) {
            // Splitting at "?" or "|" leaves only the path, so a query or body that ends with
            // pathEnd does not match.
            if (request.split("[?|]")[0].endsWith(pathEnd)) {
                return request;
            }
        }
        return null;
    }

    /** Runs the main looper in short steps until the condition holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The limit is 30 s of wall time, not of looper time.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited 30 s for " + what + "; requests: " + requests);
            }
            // The looper advances 50 ms per step, while the real sleep gives the server thread and
            // the app's threads time to deliver answers.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The shown text view with exactly this text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text as a user does: the nearest clickable view around it, or its row of a list. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        // Walks up until a view takes clicks or the next parent is a list. A row of a list is
        // clicked through the list itself.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
    }

    /** The screen most recently started (earlier ones are dropped), or null. */
    public static Intent started() {
        Intent last = null;
        // Each call drains the whole queue, so screens started before the last one are lost to
        // later calls.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }
}
