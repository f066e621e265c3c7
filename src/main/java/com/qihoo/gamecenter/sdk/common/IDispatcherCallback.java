/*
 * Receives a finished request's result as text, such as JSON.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String result);
}
