/*
 * Robolectric tests of the util helpers. UiHelper is expected to find app_name, and to show a
 * progress dialog and then dismiss it. Logger.debugLog is expected to write in a debug build.
 * parseJson is expected to match a prefix, skip characters and decode hex-framed JSON.
 * Validator.isEmpty is expected to treat null, blank text, the epoch date, MIN_VALUE numbers and
 * empty containers as empty.
 */
package com.norbetro.analysis.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.jalrovia.saapgame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The SDK's helpers as the app joins them, and the rules that the reports rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void uiHelperFindsAppStringsAndShowsProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.setContext(activity);
        assertEquals(R.string.app_name, UiHelper.getStringId("app_name"));
        assertEquals("Saap Game", UiHelper.getString(UiHelper.getStringId("app_name")));

        UiHelper.showProgress(activity, "Loading");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        UiHelper.dismissProgressDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void debugLogWritesWhileBuildIsDebug() {
        Logger.debugLog("tag", "message");
        // This relies on the test build being debug; a release BuildConfig would leave the tag
        // with no entries.
        assertEquals("message", ShadowLog.getLogsForTag("tag").get(0).msg);
    }

    @Test
    public void parseJsonHonoursFlagAndSkip() {
        String json = ByteCodec.encode("{\"a\":1}".getBytes());
        // The text must start with the flag, then the skip count of characters follows, and the
        // rest is hex. So "0" + hex and "ab" + "xx" + hex both decode to {"a":1}.
        assertEquals(1, JsonParser.parseJson("0", 0, "0" + json).optInt("a"));
        assertEquals(1, JsonParser.parseJson("ab", 2, "abxx" + json).optInt("a"));
        assertEquals(1, JsonParser.parseJson("", 2, "xx" + json).optInt("a"));
        assertNull(JsonParser.parseJson("1", 0, "0" + json));
        assertNull(JsonParser.parseJson("0", 5, "0abc"));
        // After the prefix "ab", only "c" remains, which is too short for a skip of 2, so the
        // result is null.
        assertNull(JsonParser.parseJson("ab", 2, "abc"));
        assertNull(JsonParser.parseJson("0", 0, "0" + ByteCodec.encode("not json".getBytes())));
    }

    @Test
    public void isEmptyCases() {
        assertTrue(Validator.isEmpty(null));
        assertTrue(Validator.isEmpty(""));
        assertTrue(Validator.isEmpty(new Date(0)));
        assertTrue(Validator.isEmpty(Long.MIN_VALUE));
        assertTrue(Validator.isEmpty(Integer.MIN_VALUE));
        assertTrue(Validator.isEmpty(new ArrayList<String>()));
        assertTrue(Validator.isEmpty(Collections.emptyMap()));
        assertTrue(Validator.isEmpty(new JSONObject()));
        assertTrue(Validator.isEmpty(new StringBuilder()));
        assertFalse(Validator.isEmpty("x"));
        // Zero is a real value here; only the MIN_VALUE numbers count as empty.
        assertFalse(Validator.isEmpty(0));
        assertFalse(Validator.isEmpty(new Date()));
        assertFalse(Validator.isEmpty(Collections.singletonList(1)));
    }
}
