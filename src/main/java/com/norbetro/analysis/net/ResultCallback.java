/*
 * Receives the decoded JSON answer of one posted report.
 */
package com.norbetro.analysis.net;

import org.json.JSONObject;

public interface ResultCallback {
	void onResult(JSONObject result);
}
