/*
 * Each construction starts one background thread that runs post, then queues onResult through a
 * Handler on the main looper. The callback therefore runs on the main thread, after the
 * constructor has returned. post sends the body as platform-default bytes, reads the whole answer
 * into memory and decodes it with JsonParser.parseJson, using flag "0" and skip 0.
 */
package com.norbetro.analysis.net;

import android.os.Handler;
import android.os.Looper;

import com.norbetro.analysis.model.JsonResult;
import com.norbetro.analysis.util.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * POSTs a report off the main thread and hands the decoded answer to the callback on the main
 * thread; a failed request or an undecodable answer gives a JsonResult telling why.
 */
public final class HttpPoster {
	public HttpPoster(final String url, final String body, final ResultCallback callback) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final JSONObject result = post(url, body);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(result);
					}
				});
			}
		}).start();
	}

	private static JSONObject post(String url, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes());
			out.close();
			// getInputStream throws for HTTP error statuses such as 404 or 500, so those also end
			// in the catch below as a "request failed" result.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				answer.write(buffer, 0, n);
			}
			in.close();
			JSONObject result = JsonParser.parseJson("0", 0, answer.toString());
			// parseJson gives null for an answer it cannot decode, and that becomes an
			// "undecodable answer" result instead.
			return result != null ? result : new JsonResult("undecodable answer").toJson();
		} catch (Exception e) {
			return new JsonResult("request failed: " + e).toJson();
		}
	}
}
