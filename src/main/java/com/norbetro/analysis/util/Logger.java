/*
 * Writes a debug-level Android log line only while SdkConfig reports debug mode; otherwise the
 * call does nothing.
 */
package com.norbetro.analysis.util;

import android.util.Log;

import com.norbetro.analysis.core.SdkConfig;

public final class Logger {
	public static void debugLog(String LogTag, String LogMsg) {
		if (SdkConfig.getInstance().isDebug()) {
			Log.d(LogTag, LogMsg);
		}
	}
}
