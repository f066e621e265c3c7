/*
 * Robolectric tests that drive JiaheTD against a local HTTPS collector from CollectorServer, which
 * is started once for the class. Each test boots AppActivity with phone, Wi-Fi and network
 * permissions granted and calls doLogout. It then calls the SDK and waits for the JSON answer the
 * SDK logs under a tag (deviceResult, roleResult, logoutResult). It checks the answer's kind and
 * the recorded fields the collector echoes back. Other cases cover an unlisted channel, a wrong
 * key and an unreachable host.
 */
package com.dorviro.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.jalrovia.saapgame.AppActivity;
import com.norbetro.analysis.net.HttpPoster;
import com.norbetro.analysis.sdk.NorbetroTD;
import com.sun.net.httpserver.HttpsServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.CollectorServer;

/**
 * The game's analytics calls, with the app started and the collector stand-in up. The JDK's own
 * TLS talks to the stand-in: under the host's Conscrypt the stand-in's HTTPS server resets.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class JiaheTDTest {
    /**
     * Static so that one server serves every test in the class; stopCollector shuts it down after
     * the last test.
     */
    private static HttpsServer collector;
    private AppActivity activity;

    @BeforeClass
    public static void startCollector() throws Exception {
        collector = CollectorServer.start();
    }

    @AfterClass
    public static void stopCollector() {
        collector.stop(0);
    }

    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The user grants what the manifest asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // setup() runs the create, start and resume steps, so AppActivity.onCreate has passed the
        // activity to JiaheTD before any test body runs.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("started " + activity.getClass().getSimpleName());
        NorbetroTD.doLogout();
    }

    /** Waits for the next answer logged under the tag and prints it. */
    private static JSONObject answer(String tag) throws Exception {
        // Only entries logged after this count are considered. For example, with one old
        // deviceResult entry the method waits for index 1.
        int seen = ShadowLog.getLogsForTag(tag).size();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Answers arrive through a main-looper Handler, so the looper must be idled on each 20
            // ms pass or nothing would ever be logged within the 10 s limit.
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
            if (logs.size() > seen) {
                System.out.println(tag + ": " + logs.get(seen).msg);
                return new JSONObject(logs.get(seen).msg);
            }
        }
        throw new AssertionError("no " + tag);
    }

    private static JSONObject recorded(JSONObject answer, String kind) throws Exception {
        // The whole answer serves as the failure message, so a wrong kind shows what came back.
        assertEquals(answer.toString(), kind, answer.getString("kind"));
        return answer.getJSONObject("recorded");
    }

    private JSONObject init() throws Exception {
        JiaheTD.TDInit("999999");
        return recorded(answer("deviceResult"), "device");
    }

    @Test
    public void initSendsDeviceReport() throws Exception {
        JSONObject device = init();
        assertEquals("test", device.getString("channel"));
        assertEquals("0", device.getString("app_id"));
    }

    @Test
    public void deviceReportWithoutPhoneStatePermission() throws Exception {
        // Without the phone-state permission, the device report is still expected, with the same
        // channel.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        assertEquals("test", init().getString("channel"));
    }

    @Test
    public void userInfoSendsRoleReport() throws Exception {
        init();
        JiaheTD.setUserInfo("u1", "p7", "Hero", 12, "s3", "East");
        JSONObject role = recorded(answer("roleResult"), "role");
        assertEquals("u1", role.getString("user_id"));
        assertEquals("p7", role.getString("role_id"));
        assertEquals("Hero", role.getString("role_name"));
        // The int level 12 is expected back as the text "12".
        assertEquals("12", role.getString("role_level"));
        assertEquals("s3", role.getString("area_server_id"));
        assertEquals("East", role.getString("area_server_name"));
    }

    @Test
    public void logoutShowsAnswerAndClearsSession() throws Exception {
        init();
        JiaheTD.setUserInfo("u1", "p7", "Hero", 12, "s3", "East");
        answer("roleResult");
        JiaheTD.uploadLogoutInfo();
        JSONObject logout = answer("logoutResult");
        assertEquals("p7", recorded(logout, "logout").getString("role_id"));
        // The toast is expected to show the logout answer's full JSON text.
        assertEquals(logout.toString(), ShadowToast.getTextOfLatestToast());

        // A device report sent after logout is expected to carry empty strings for every player
        // field.
        JiaheTD.uploadDeviceInfo(activity);
        JSONObject after = recorded(answer("deviceResult"), "device");
        for (String field : new String[] {"user_id", "role_id", "role_name", "role_level", "area_server_id"}) {
            assertEquals(field, "", after.getString(field));
        }
    }

    @Test
    public void unlistedChannelSendsNothing() {
        JiaheTD.TDInit("123456");
        // Runs anything posted to the main looper before checking that no device-report log line
        // appeared.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue(item.msg, !item.msg.equals("设备报道"));
        }
    }

    @Test
    public void collectorRefusesBadSignature() throws Exception {
        // A key that does not match the collector's is expected to be refused with result 1 and
        // desc "bad signature".
        NorbetroTD.InitSDK(activity, 0, "WRONG_KEY", "test");
        JSONObject refusal = answer("deviceResult");
        assertEquals(1, refusal.getInt("result"));
        assertEquals("bad signature", refusal.getString("desc"));
    }

    @Test
    public void failedRequestGivesJsonResult() throws Exception {
        JSONObject[] result = new JSONObject[1];
        // The reserved .example host never resolves, so post fails and the callback receives
        // result 0 with a desc starting "request failed".
        new HttpPoster("https://collector.example/android/none", "0", answer -> result[0] = answer);
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end;) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, result[0].getInt("result"));
        assertTrue(result[0].toString(), result[0].getString("desc").startsWith("request failed"));
    }
}
