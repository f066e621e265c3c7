/*
 * Reads the app's channel from the manifest meta-data entry "channel". A missing bundle, a missing
 * entry or an unknown package name all end in the channel-failure exception. a() lists the sources
 * to try, here a single manifest reader in an immutable list.
 */
package com.calnolor.heepay.d;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;

/**
 * 渠道来源: 应用在清单中声明的渠道 (meta-data "channel")
 */
public class b {

    /**
     * 按尝试顺序排列的渠道来源
     */
    public static List<b> a() {
        return Collections.singletonList(new b());
    }

    /**
     * 读取渠道, 读不到时抛出 {@link com.calnolor.heepay.b.a}
     */
    public String a(Context context) throws com.calnolor.heepay.b.a {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get("channel") != null) {
                // String.valueOf turns non-text meta-data into text: a numeric manifest value
                // 999999, stored as an Integer, comes back as "999999".
                return String.valueOf(metaData.get("channel"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to the failure below
        }
        throw new com.calnolor.heepay.b.a();
    }
}
