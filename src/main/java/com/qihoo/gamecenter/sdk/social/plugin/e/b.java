package com.qihoo.gamecenter.sdk.social.plugin.e;

import android.content.Context;

import com.qihoo.gamecenter.sdk.social.plugin.f.g;

import org.json.JSONArray;

class b {
    private static final String TAG = "Plugin.RankList";

    /** Reports the rank entries that came back for the app. */
    static void a(Context context, JSONArray entries, String appid) {
        g.a(TAG, "appid=" + appid, " entries=", entries.length());
    }
}
