package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.content.Context;
import android.content.Intent;

public class b {
    /** The app id that the caller's intent names. */
    public static String a(Context context, Intent intent) {
        return intent.getStringExtra("appid");
    }
}
