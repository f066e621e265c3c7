package com.qihoo.gamecenter.sdk.login.plugin.j;

/**
 * Stand-in for the sign-in service, which is not rebuilt here: signed out until a test's or a
 * run's own call to a(token) signs a user in.
 */
public class d {
    private static String token;

    /** Signs a user in with this access token; null signs out. */
    public static void a(String accessToken) {
        token = accessToken;
    }

    /** The signed-in user's access token, or null. */
    public static String h() {
        return token;
    }

    /** Whether a user is signed in. */
    public static boolean e() {
        return token != null;
    }
}
