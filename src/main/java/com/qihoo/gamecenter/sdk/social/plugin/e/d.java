package com.qihoo.gamecenter.sdk.social.plugin.e;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.social.plugin.f.g;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches rank lists for callers; {@code GetRankListTask} is the task that does the work.
 */
public class d {
    private static final String TAG = "Plugin.GetRankListTask";

    final Context context;
    /** The running request's key. */
    String requestKey;

    public d(Context context) {
        this.context = context;
    }

    /** Fetches the rank list that the intent's extras ask for and hands the answer to the callback. */
    public void a(Intent intent, IDispatcherCallback callback) {
        new GetRankListTask(this, intent, callback).execute();
    }

    /** The rank entries of an answer. */
    JSONArray a(String result) throws JSONException {
        return new JSONObject(result).getJSONArray("data");
    }

    static void a(Context context, JSONObject answer) {
        g.a(TAG, "answer errno=", answer.optInt("errno", -1));
    }

    static final class a {
        /** The cache key of the rank list that the intent asks for. */
        static String a(Intent intent) {
            return "rank_" + intent.getBooleanExtra("fetch_platform_friends", false) + "_"
                    + intent.getStringExtra("topnid") + "_" + intent.getStringExtra("orderby") + "_"
                    + intent.getStringExtra("start") + "_" + intent.getStringExtra("count");
        }
    }
}
