package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.content.Context;

public class e {
    private static final String TAG = "Plugin.Work";

    public interface a {
        String a();
    }

    /** Runs the work; a throw from it gives null. */
    public static String a(Context context, a work) {
        try {
            return work.a();
        } catch (Throwable t) {
            g.b(TAG, "work failed", t);
            return null;
        }
    }
}
