package com.qihoo.gamecenter.sdk.login.plugin.j;

import org.json.JSONObject;

/**
 * A server's answer: its text and, in {@link #b}, the same read as JSON.
 */
public class m {
    public final JSONObject b;
    private final String text;

    public m(String text, JSONObject json) {
        this.text = text;
        this.b = json;
    }

    /** The answer's text. */
    public String a() {
        return text;
    }
}
