package com.qihoo.gamecenter.sdk.login.plugin.j;

public class f {
    /** A request parameter: its name and value. */
    public static class a {
        public final String a;
        public final String b;

        public a(String name, String value) {
            this.a = name;
            this.b = value;
        }
    }

    /** The SDK version sent with each request. */
    public static String e() {
        return "1.0.0";
    }
}
