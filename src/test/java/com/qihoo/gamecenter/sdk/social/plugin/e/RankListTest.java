/*
 * Tests the rank-list request that new d(context).a answers under Robolectric, against the
 * HttpServer from RankServer.start(), which is started before each test and stopped after it. Each
 * test builds the request extras with ask, runs them through fetch, and checks errno, errmsg or
 * the order of names in the JSON answer. fetch waits for the asynchronous callback while it drives
 * the main looper. Setup passes "token-1" to j.d.a and teardown passes null, so a test that
 * changes it, like the caching one, does not carry its state into the next test.
 */
package com.qihoo.gamecenter.sdk.social.plugin.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.RankServer;

/** The rank-list task as a caller starts it, against the rank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RankListTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so that teardown can stop it, and so that serverDownGivesRequestError can
     * stop it early; stop(0) gives open exchanges no time to finish.
     */
    private HttpServer rankServer;

    @Before
    public void startServer() throws Exception {
        rankServer = RankServer.start();
        com.qihoo.gamecenter.sdk.login.plugin.j.d.a("token-1");
    }

    @After
    public void stopServer() {
        rankServer.stop(0);
        com.qihoo.gamecenter.sdk.login.plugin.j.d.a(null);
    }

    /**
     * The app id, topnid and start are fixed for every test, so only the boolean, the ordering and
     * the count vary between cases.
     */
    private static Intent ask(boolean friends, String orderby, String count) {
        return new Intent().putExtra("fetch_platform_friends", friends).putExtra("appid", "200001")
                .putExtra("topnid", "1").putExtra("orderby", orderby).putExtra("start", "0").putExtra("count", count);
    }

    private JSONObject fetch(Intent intent) throws Exception {
        // A one-element array lets the lambda store the result, because a lambda may capture only
        // effectively final locals.
        String[] answer = new String[1];
        new d(context).a(intent, result -> answer[0] = result);
        // Polls for at most 10000 ms. Idling the main looper runs the tasks posted to it, so a
        // callback delivered on the main thread can arrive while the test thread waits.
        for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end;) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("rank answer: " + answer[0]);
        return new JSONObject(answer[0]);
    }

    /**
     * Joins each data entry's name with single spaces and trims the trailing one; an empty data
     * array gives "".
     */
    private static String names(JSONObject answer) throws Exception {
        JSONArray data = answer.getJSONArray("data");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            names.append(data.getJSONObject(i).getString("name")).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void friendsRankComesBackBestFirst() throws Exception {
        JSONObject answer = fetch(ask(true, "1", "20"));
        assertEquals(0, answer.getInt("errno"));
        // With orderby "1" the expected order is carol, alice, bob, dave; appRankAscending expects
        // exactly the reverse for "0".
        assertEquals("carol alice bob dave", names(answer));
    }

    @Test
    public void appRankAscending() throws Exception {
        assertEquals("dave bob alice carol", names(fetch(ask(false, "0", "20"))));
    }

    @Test
    public void countUnderTwentyIsRefused() throws Exception {
        // A count of 19 must give errno 400, while the other tests pass 20.
        JSONObject answer = fetch(ask(false, "1", "19"));
        assertEquals(400, answer.getInt("errno"));
        assertEquals("params count data is too small", answer.getString("errmsg"));
    }

    @Test
    public void serverDownGivesRequestError() throws Exception {
        // Stopping the server before fetch leaves the request nothing to connect to, and that must
        // surface as errno 400 with "http request exception".
        rankServer.stop(0);
        JSONObject answer = fetch(ask(false, "1", "20"));
        assertEquals(400, answer.getInt("errno"));
        assertEquals("http request exception", answer.getString("errmsg"));
    }

    @Test
    public void answerIsCachedOnlyWhenSignedInAndGood() throws Exception {
        Intent intent = ask(true, "1", "20");
        // The key is computed from the same intent, so both checks read the same entry in the
        // "social_cache" preferences.
        String key = d.a.a(intent);
        // With null passed to j.d.a, the answer must carry errno 4010 and leave no cache entry
        // under the key.
        com.qihoo.gamecenter.sdk.login.plugin.j.d.a(null);
        assertEquals(4010, fetch(intent).getInt("errno"));
        assertNull(context.getSharedPreferences("social_cache", 0).getString(key, null));

        com.qihoo.gamecenter.sdk.login.plugin.j.d.a("token-1");
        JSONObject answer = fetch(intent);
        // Both sides are parsed and re-serialized, so the cached entry must hold the same JSON as
        // the answer fetch returned.
        assertEquals(answer.toString(), new JSONObject(context.getSharedPreferences("social_cache", 0)
                .getString(key, null)).toString());
    }
}
