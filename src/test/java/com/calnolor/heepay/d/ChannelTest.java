/*
 * Robolectric tests of the channel lookup a.a. The app's own context is expected to give 999999.
 * An uninstalled package is expected to return that same value after an earlier successful call,
 * but to throw the channel-failure exception on a first call.
 */
package com.calnolor.heepay.d;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /** A context whose package is not installed: the manifest provider can't read its channel. */
    private final Context unknownPackage = new ContextWrapper(RuntimeEnvironment.getApplication()) {
        @Override
        public String getPackageName() {
            return "com.example.unknown";
        }
    };

    @Before
    public void forgetKeptChannel() throws Exception {
        // The field is found by name, so renaming cachedChannel in a makes this setup fail with
        // NoSuchFieldException.
        Field kept = a.class.getDeclaredField("cachedChannel");
        kept.setAccessible(true);
        kept.set(null, null);
    }

    @Test
    public void manifestChannelIsReturnedAndKept() throws Exception {
        assertEquals("999999", a.a(RuntimeEnvironment.getApplication(), true));
        // This only passes through the value the previous line left in cachedChannel.
        assertEquals("999999", a.a(unknownPackage, true));
    }

    @Test(expected = com.calnolor.heepay.b.a.class)
    public void noChannelThrows() throws Exception {
        a.a(unknownPackage, true);
    }
}
