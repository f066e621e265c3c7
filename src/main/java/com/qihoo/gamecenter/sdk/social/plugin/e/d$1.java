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

class d$1 extends AsyncTask<Void, Void, String> {

    private static final String TAG = "Plugin.GetRankFriendListTask";

    final d owner;
    final Intent intent;
    final IDispatcherCallback callback;

    d$1(d owner, Intent intent, IDispatcherCallback callback) {
        this.owner = owner;
        this.intent = intent;
        this.callback = callback;
    }

    private String a(Intent intent) {
        boolean isGetFriendRank = intent.getBooleanExtra("fetch_platform_friends", false);

        String urlTag = isGetFriendRank ? "/rank/get?" : "/rank/getapp?";
        String url = "http://relation.gamebox.360.cn/11" + urlTag;
        List<com.qihoo.gamecenter.sdk.login.plugin.j.f.a> appparams = new ArrayList<com.qihoo.gamecenter.sdk.login.plugin.j.f.a>();
        String appid = com.qihoo.gamecenter.sdk.social.plugin.f.b.a(owner.a_4, intent);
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

        int limitCount = 0;
        try {
            if (!TextUtils.isEmpty(limit)) {
                limitCount = Integer.parseInt(limit);
            }
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(limit) && limitCount < 20) {
            return com.qihoo.gamecenter.sdk.social.plugin.f.h.b(400, "params count data is too small");
        }
        if (!TextUtils.isEmpty(orderby) && "0".equals(orderby)) {
            appparams.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("orderby", "asc"));
        } else {
            appparams.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("orderby", "desc"));
        }

        List<com.qihoo.gamecenter.sdk.login.plugin.j.f.a> postValuePairs = new ArrayList<com.qihoo.gamecenter.sdk.login.plugin.j.f.a>();
        postValuePairs.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("access_token", access_token));

        String sdkver = com.qihoo.gamecenter.sdk.login.plugin.j.f.e();
        postValuePairs.add(new com.qihoo.gamecenter.sdk.login.plugin.j.f.a("sdkver", sdkver));
        owner.b_3 = com.qihoo.gamecenter.sdk.social.plugin.f.h.h();
        url = com.qihoo.gamecenter.sdk.social.plugin.f.h.a(url, appparams, postValuePairs, postValuePairs, owner.b_3);

        String result = com.qihoo.gamecenter.sdk.login.plugin.d.b.a(owner.a_4, url, owner.b_3);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "appid=" + appid);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "nonce=" + nonce);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "topnid=" + topnid);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "start=" + start);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "count=" + limit);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "orderby=" + orderby);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "sdkver = ", sdkver);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "url=" + url);
        com.qihoo.gamecenter.sdk.social.plugin.f.g.a(TAG, "result=" + result);

        m data = com.qihoo.gamecenter.sdk.social.plugin.f.h.b(TAG, owner.a_4, result, owner.b_3, url);
        if (data != null && data.b != null) {
            d.a(owner.a_4, data.b);
            result = data.a();
            try {
                b.a(owner.a_4, owner.a(result), appid);
            } catch (Exception e) {
            }
            a(owner.a_4, intent, result);
        }
        return result;
    }

    private void a(Context context, Intent intent, String result) {
        if (com.qihoo.gamecenter.sdk.login.plugin.j.d.e()) {
            String key = d.a.a(intent);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errno = jsonObject.optInt("errno", -1);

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

    protected String a(Void... params) {
        return com.qihoo.gamecenter.sdk.social.plugin.f.e.a(owner.a_4, new com.qihoo.gamecenter.sdk.social.plugin.f.e.a() {

            @Override
            public String a() {
                return d$1.this.a(intent);
            }
        });
    }

    protected void a(String result) {
        if (callback != null) {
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
