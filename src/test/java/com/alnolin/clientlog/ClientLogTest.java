package com.alnolin.clientlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.quameto.business.StatisticsHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipInputStream;

/**
 * The client log: actions the app logs are written to the log file, uploaded zipped, and kept
 * until the server takes them; the report alarm leads to a send.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientLogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final String dir = app.getApplicationInfo().dataDir;

    /** Runs the next service the app started, as the system would. */
    private Intent runNextService() {
        Intent started = shadowOf(app).getNextStartedService();
        if (started.getComponent().getClassName().equals(LegoSendAndWriteService.class.getName())) {
            Robolectric.buildIntentService(LegoSendAndWriteService.class, started).create().handleIntent();
        } else {
            Robolectric.buildIntentService(LegoReportStrategyService.class, started).create().handleIntent();
        }
        return started;
    }

    private boolean send(String url) {
        return LegoLogSender.sendNewLogMessage(app, dir + "/marking.txt", dir + "/markingdir", dir + "/marking.zip", url);
    }

    @Test
    public void loggedActionsAreUploadedZippedAndKeptUntilTheServerTakesThem() throws Exception {
        final String[] answer = {"false"};
        final List<byte[]> uploads = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/coke", ex -> {
            uploads.add(ex.getRequestBody().readAllBytes());
            ex.sendResponseHeaders(200, answer[0].length());
            ex.getResponseBody().write(answer[0].getBytes());
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/coke";

        StatisticsHelper.logEvent(app, "SettingActivity", "btn_back", true);
        runNextService();
        assertTrue(new String(Files.readAllBytes(new File(dir, "marking.txt").toPath())).contains("SettingActivity"));
        assertFalse("refused", send(url));

        StatisticsHelper.logEvent(app, "SettingActivity", "about", true);
        runNextService();
        answer[0] = "true";
        assertTrue(send(url));
        server.stop(0);

        byte[] body = uploads.get(1);
        int zip = new String(body, "ISO-8859-1").indexOf("PK\u0003\u0004");
        StringBuilder sent = new StringBuilder();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(body, zip, body.length - zip))) {
            while (in.getNextEntry() != null) {
                sent.append(new String(in.readAllBytes()));
            }
        }
        assertTrue("the refused log went again: " + sent, sent.indexOf("btn_back") > 0 && sent.indexOf("about") > 0);
        assertFalse(new File(dir, "markingdir").exists());
        assertFalse(new File(dir, "marking.zip").exists());
    }

    @Test
    public void theReportAlarmLeadsToASend() {
        LegoLogManager.startSendForSource(app, -1);
        runNextService();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();

        app.sendBroadcast(alarm);
        ShadowLooper.idleMainLooper();
        assertEquals(14, runNextService().getIntExtra("state", 0));
        assertEquals("actionlog_send_process", shadowOf(app).getNextStartedService().getStringExtra("action_name"));
    }
}
