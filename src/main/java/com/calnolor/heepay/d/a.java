/*
 * Looks up a channel string by asking each source returned by b.a() in order, returning the first
 * non-null answer and optionally keeping it in a shared volatile field for later calls. A separate
 * helper throws SecurityException when this package lacks a named permission.
 */
package com.calnolor.heepay.d;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 获取渠道
 */
public class a {

    /**
     * 缓存到内存中的渠道
     */
    private volatile static String cachedChannel;

    /**
     * 获取渠道
     */
    public static String a(Context context, boolean cacheMemory) throws com.calnolor.heepay.b.a {
        String channel = cachedChannel;
        if (channel == null) {
            synchronized (a.class) {
                // Re-read under the lock so a thread that waited here uses the value another
                // thread just cached instead of querying the sources again.
                channel = cachedChannel;
                if (channel == null) {
                    for (b cp : b.a()) {
                        try {
                            channel = cp.a(context);
                            // Only written when the caller asked for caching; otherwise every call
                            // repeats the lookup.
                            if (cacheMemory) {
                                cachedChannel = channel;
                            }
                        } catch (com.calnolor.heepay.b.a cpe) {
                            // try the next provider
                        }
                        if (channel != null) {
                            return channel;
                        }
                    }
                    // Reached when every source threw or returned null, including when b.a()
                    // yields no sources.
                    throw new com.calnolor.heepay.b.a();
                }
            }
        }
        return channel;
    }

    // Throws if the given permission is not granted to this package.
    static void enforcePermission(Context context, String permission) {
        if (context.getPackageManager().checkPermission(permission, context.getPackageName())
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission " + permission + " is required");
        }
    }
}
