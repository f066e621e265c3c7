/*
 * Runs one rank-list request for its owner d. doInBackground builds a GET URL from the intent's
 * extras and fetches it. When the answer reads as JSON, it logs the answer's errno and entry count
 * and caches it. onPostExecute then hands the text to the callback on the main thread, or an
 * errno-400 JSON error when nothing came back. Any throw while building or fetching is caught by
 * f.e.a and becomes null, which the post step reports as "http request exception".
 */
package com.qihoo.gamecenter.sdk.social.plugin.e;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.login.plugin.j.m;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class GetRankListTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = "Plugin.GetRankFriendListTask";

    final d owner;
    final Intent intent;
    final IDispatcherCallback callback;

    GetRankListTask(d owner, Intent intent, IDispatcherCallback callback) {
        this.owner = owner;
        this.intent = intent;
        this.callback = callback;
    }

    private String a(Intent intent) {
        boolean isGetFriendRank = intent.getBooleanExtra("fetch_platform_friends", false);

        // fetch_platform_friends true picks /rank/get?, and false or a missing extra picks
        // /rank/getapp?.
        String urlTag = isGetFriendRank ? "/rank/get?" : "/rank/getapp?";
        String url = "http://relation.gamebox.360.cn/11" + urlTag;
        List<com.qihoo.gamecenter.sdk.login.plugin.j.f.a> appparams = new ArrayList<com.qihoo.gamecenter.sdk.login.plugin.j.f.a>();
        String appid = com.qihoo.gamecenter.sdk.social.plugin.f.b.a(owner.context, intent);
        String nonce = com.qihoo.gamecenter.sdk.social.plugin.f.h.j();
        String topnid = intent.getStringExtra("topnid");
        String orderby = intent.getStringExtra("orderby"); // 0:asc, otherwise desc
        String start = intent.getStringExtra("start"); // start
        String limit = intent.getStringExtra("count"); // count
        String access_token = com.qihoo.gamecenter.sdk.login.plugin.j.d.h();
        appparams.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("appid", appid));
        appparams.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("nonce", nonce));
        appparams.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("topnid", topnid));
        appparams.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("start", start));
        appparams.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("count", limit));

        // limitCount stays 0 when count is not a number, so "abc" fails the check below just like
        // a small count. A missing count skips the check and is sent as an empty value.
        int limitCount = 0;
        try {
            if (!TextUtils.isEmpty(limit)) {
                limitCount = Integer.parseInt(limit);
            }
        } catch (Exception e) {

        }
        // For example, count "10" parses to 10, which is below 20, so the errno-400 error returns
        // at once and no request is made; "20" passes.
        if (!TextUtils.isEmpty(limit) && limitCount < 20) {
            return com.qihoo.gamecenter.sdk.social.plugin.f.h.b(400, "params count data is too small");
        }
        // Only an exact "0" gives asc; a missing value, an empty value, "1" or any other text
        // gives desc.
        if (!TextUtils.isEmpty(orderby) && "0".equals(orderby)) {
            appparams.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("orderby", "asc"));
        } else {
            appparams.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("orderby", "desc"));
        }

        List<com.qihoo.gamecenter.sdk.login.plugin.j.f.a> postValuePairs = new ArrayList<com.qihoo.gamecenter.sdk.login.plugin.j.f.a>();
        // The access token and sdkver go in a second list; h.a appends both lists to the query,
        // turning null values into empty ones.
        postValuePairs.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("access_token", access_token));

        String sdkver = com.qihoo.gamecenter.sdk.login.plugin.j.f.e();
        postValuePairs.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("sdkver", sdkver));
        // A fresh key for each run, replacing the owner's earlier key; it names this request in
        // the fetch and parse logs.
        owner.requestKey = com.qihoo.gamecenter.sdk.social.plugin.f.h.h();
        // postValuePairs is passed as both the post pairs and the sign pairs, but h.a adds only
        // the post pairs to the URL.
        url = com.qihoo.gamecenter.sdk.social.plugin.f.h.a(url, appparams, postValuePairs, postValuePairs, owner.requestKey);

        String result = com.qihoo.gamecenter.sdk.login.plugin.d.b.a(owner.context, url, owner.requestKey);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "appid=" + appid);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "nonce=" + nonce);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "topnid=" + topnid);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "start=" + start);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "count=" + limit);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "orderby=" + orderby);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "sdkver = ", sdkver);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "url=" + url);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "result=" + result);

        // h.b gives null for a null, empty or non-JSON answer. The raw result is then returned
        // unchanged, with no logging of entries and no caching.
        m data = com.qihoo.gamecenter.sdk.social.plugin.f.h.b(TAG, owner.context, result, owner.requestKey, url);
        if (data != null && data.b != null) {
            d.a(owner.context, data.b);
            result = data.a();
            // In its own try, so an answer without a "data" array cannot stop the caching step
            // below.
            try {
                b.a(owner.context, owner.a(result), appid);
            } catch (Exception e) {
            }
            a(owner.context, intent, result);
        }
        return result;
    }

    /**
     * Caches only when login.plugin.j.d.e() is true. The key comes from d.a.a, for example
     * "rank_false_t1_0_0_20".
     */
    private void a(Context context, Intent intent, String result) {
        if (com.qihoo.gamecenter.sdk.login.plugin.j.d.e()) {
            String key = d.a.a(intent);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errno = jsonObject.optInt("errno", -1);

                    // Only errno 0 answers replace the cache; a missing errno reads as -1 and is
                    // skipped.
                    if (errno == 0) {
                        com.qihoo.gamecenter.sdk.social.plugin.a.b.b(context, key);
                        com.qihoo.gamecenter.sdk.social.plugin.a.b.a(context, key, result);
                    }
                } catch (JSONException e) {
                    com.qihoo.gamecenter.sdk.social.plugin.f.g.b(TAG, "GetRankListTask setCache error is " + e.getLocalizedMessage());
                    com.qihoo.gamecenter.sdk.social.plugin.f.g.b(TAG, "", e);
                }
            }
        }
    }

    /**
     * f.e.a turns any Throwable from the work into null instead of failing the task.
     */
    protected String a(Void... params) {
        return com.qihoo.gamecenter.sdk.social.plugin.f.e.a(owner.context, new com.qihoo.gamecenter.sdk.social.plugin.f.e.a() {

            @Override
            public String a() {
                return GetRankListTask.this.a(intent);
            }
        });
    }

    protected void a(String result) {
        if (callback != null) {
            // Null and empty results both become an errno-400 error. Non-empty results pass
            // through as they are, including server errors and the small-count error.
            if (TextUtils.isEmpty(result)) {
                com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, new Object[] { "GetRankFriendListTask result is " + result });
                String errorResult = com.qihoo.gamecenter.sdk.social.plugin.f.h.b(400, "http request exception");
                callback.onFinished(errorResult);
            } else {
                com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, new Object[] { "GetRankFriendListTask result is " + result });
                callback.onFinished(result);
            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return a(params);
    }

    @Override
    protected void onPostExecute(String result) {
        a(result);
    }
}
