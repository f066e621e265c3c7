package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.login.plugin.j.f;
import com.qihoo.gamecenter.sdk.login.plugin.j.m;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class h {
    /** A fresh nonce. */
    public static String j() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A fresh request key. */
    public static String h() {
        return j();
    }

    /**
     * The request URL: the base URL with the app's parameters and the post pairs as its query.
     * The sign pairs and the request key are not sent.
     */
    public static String a(String url, List<f.a> appParams, List<f.a> postPairs, List<f.a> signPairs, String key) {
        Uri.Builder query = new Uri.Builder();
        for (f.a pair : appParams) {
            query.appendQueryParameter(pair.a, pair.b == null ? "" : pair.b);
        }
        for (f.a pair : postPairs) {
            query.appendQueryParameter(pair.a, pair.b == null ? "" : pair.b);
        }
        return url + query.build().getEncodedQuery();
    }

    /** An error answer: its errno and message. */
    public static String b(int errno, String message) {
        try {
            return new JSONObject().put("errno", errno).put("errmsg", message).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** The answer read as JSON, or null for an empty or unreadable one. */
    public static m b(String tag, Context context, String result, String key, String url) {
        if (TextUtils.isEmpty(result)) {
            g.b(tag, "empty answer for request " + key + " to " + url);
            return null;
        }
        try {
            return new m(result, new JSONObject(result));
        } catch (JSONException e) {
            g.b(tag, "unreadable answer for request " + key + " to " + url, e);
            return null;
        }
    }
}
