/*
 * Log helpers. a() joins its arguments into one debug line with no separator, so ("x=", 3) logs
 * "x=3". Both b() overloads log at error level.
 */
package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.util.Log;

public class g {
    public static void a(String tag, Object... messages) {
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            text.append(message);
        }
        Log.d(tag, text.toString());
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    public static void b(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
