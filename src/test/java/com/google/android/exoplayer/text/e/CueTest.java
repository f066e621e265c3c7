/*
 * Tests the cue type c and its builder c.a. Builder values are expected to appear in fields i, j
 * and a through h. The anchor g is expected to be 0, 1 or 2 for normal, center or opposite
 * alignment unless c(...) sets it. a() is expected to be true for a text-only cue and false once
 * a(0.5f) is set.
 */
package com.google.android.exoplayer.text.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Layout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CueTest {
    @Test
    public void builtCueCarriesWhatWasSet() {
        c cue = new c.a().a(1000L).b(2500L).a("Hello").a(Layout.Alignment.ALIGN_CENTER).a(0.8f).a(1).b(2)
                .b(0.25f).c(0).c(16f).b();
        assertEquals(1000L, cue.i);
        assertEquals(2500L, cue.j);
        assertEquals("Hello", cue.a);
        assertEquals(Layout.Alignment.ALIGN_CENTER, cue.b);
        // A delta of 0 is used because the builder is expected to store the float exactly.
        assertEquals(0.8f, cue.c, 0f);
        assertEquals(1, cue.d);
        assertEquals(2, cue.e);
        assertEquals(0.25f, cue.f, 0f);
        assertEquals(0, cue.g);
        assertEquals(16f, cue.h, 0f);
    }

    @Test
    public void positionAnchorFollowsAlignmentUnlessSet() {
        assertEquals(0, new c.a().b(0.5f).a(Layout.Alignment.ALIGN_NORMAL).b().g);
        assertEquals(1, new c.a().b(0.5f).a(Layout.Alignment.ALIGN_CENTER).b().g);
        assertEquals(2, new c.a().b(0.5f).a(Layout.Alignment.ALIGN_OPPOSITE).b().g);
        // An explicit c(2) is expected to win over the 0 that ALIGN_NORMAL would give.
        assertEquals(2, new c.a().b(0.5f).a(Layout.Alignment.ALIGN_NORMAL).c(2).b().g);
    }

    @Test
    public void unsetTellsWhetherLineAndPositionAreUnset() {
        assertTrue(new c("text").a());
        assertFalse(new c.a().a(0.5f).b().a());
    }
}
