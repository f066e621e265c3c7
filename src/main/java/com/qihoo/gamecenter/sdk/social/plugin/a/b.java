package com.qihoo.gamecenter.sdk.social.plugin.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cached answers, kept in the app's preferences.
 */
public class b {
    private static SharedPreferences cache(Context context) {
        return context.getSharedPreferences("social_cache", Context.MODE_PRIVATE);
    }

    /** Drops the answer cached under the key. */
    public static void b(Context context, String key) {
        cache(context).edit().remove(key).commit();
    }

    /** Caches the answer under the key. */
    public static void a(Context context, String key, String value) {
        cache(context).edit().putString(key, value).commit();
    }
}
