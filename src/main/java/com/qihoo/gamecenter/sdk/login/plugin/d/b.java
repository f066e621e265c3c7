/*
 * Fetches a URL's body with a plain GET through URL.openStream, collects it in 4 KB chunks in
 * memory and decodes it as UTF-8. Any exception is logged under tag Plugin.Http together with the
 * key and turns into null. The context argument is unused.
 */
package com.qihoo.gamecenter.sdk.login.plugin.d;

import android.content.Context;

import com.qihoo.gamecenter.sdk.social.plugin.f.g;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class b {
    private static final String TAG = "Plugin.Http";

    /** The answer's text from a GET of the URL, or null when the request fails. */
    public static String a(Context context, String url, String key) {
        try {
            InputStream in = new URL(url).openStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } catch (Exception e) {
            g.b(TAG, "request " + key + " failed", e);
            return null;
        }
    }
}
