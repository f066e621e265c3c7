/*
 * Checked exception thrown when the app's channel cannot be read.
 */
package com.calnolor.heepay.b;

/**
 * 渠道获取失败
 */
public class a extends Exception {
    public a() {
    }
}
