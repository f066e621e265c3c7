/*
 * Static helpers that share one stored context, one toast and one progress dialog across all
 * callers. setContext must run before any method that reads the stored context. The dialog methods
 * take a context on each call, but getProgressDialog creates the shared dialog only once, so later
 * calls reuse the dialog tied to the first context until dismissProgressDialog or a failed show
 * clears it.
 */
package com.norbetro.analysis.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

public class UiHelper {
	/**
	 * Must be set through setContext before getStringId, getString, showToast or getMacAddress,
	 * which dereference it directly.
	 */
	private static Context context;

	public static int getStringId(String name) {
		return (context.getResources().getIdentifier(name, "string",
				context.getPackageName()));
	}

	private static int timeSeed = Validator.getThreadTimeSeed();
	private static float scaleFactor = -1;
	private static int[] cachedArray = null;
	private static Paint paint = null;
	private static final String TAG = UiHelper.class.getSimpleName();

	public static Context getContext() {
		return (context);
	}

	public static String getString(int resId) {
		return (context.getString(resId));
	}

	public static void setContext(Context paramContext) {
		context = paramContext;
	}

	public static void showProgress(Context paramContext, String message) {
		showProgressDialog(paramContext, "", message, true);
	}

	/**
	 * A null context skips the loop entirely; the break after the try ends it after a successful
	 * show or after the second failure.
	 */
	public static void showProgressDialog(Context paramContext, String title,
			String message, boolean cancelable) {
		// On failure the dialog is recreated and showing is retried once
		int retry = 1;
		while (Validator.isNotNull(paramContext)) {
			try {
				// The first getProgressDialog call may create and show the dialog through
				// ProgressDialog.show, so it is dismissed before being set up and shown again.
				getProgressDialog(paramContext).dismiss();
				getProgressDialog(paramContext).setTitle(title);
				getProgressDialog(paramContext).setMessage(message);
				getProgressDialog(paramContext).setIndeterminate(false);
				getProgressDialog(paramContext).setCancelable(cancelable);
				getProgressDialog(paramContext).show();
			} catch (Exception e) {
				e.printStackTrace();
				dismissProgressDialog();
				progressDialog = null;
				if (retry != 0) {
					retry = 0;
					continue;
				}
			}
			break;
		}
	}

	private static Toast toast;

	/**
	 * The single toast is created on first use with the stored context and then reused, so a new
	 * message replaces the text of the existing toast; duration 0 equals Toast.LENGTH_SHORT.
	 */
	public static void showToast(final CharSequence message) {
		try {
			if (toast == null) {
				toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
			}
			Toast localToast = toast;
			if (Validator.isNotNull(localToast)) {
				localToast.setText(message);
				localToast.setDuration(0);
				localToast.show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static ProgressDialog progressDialog;

	/**
	 * On first use creates a cancelable dialog with an empty title and message; while one exists,
	 * paramContext is ignored.
	 */
	private static ProgressDialog getProgressDialog(Context paramContext) {
		if (progressDialog == null)
			progressDialog = ProgressDialog.show(paramContext, "", "", false,
					true);
		return (progressDialog);
	}

	/**
	 * Does nothing when no dialog exists; clearing the field lets the next getProgressDialog call
	 * create a new one.
	 */
	public static void dismissProgressDialog() {
		try {
			if (Validator.isNotNull(progressDialog)) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Any failure, including a null stored context, is logged and gives an empty string.
	 */
	public static String getMacAddress() {
		String macAddr = "";
		try {
			WifiInfo wifiInfo = ((WifiManager) (context
					.getSystemService("wifi"))).getConnectionInfo();
			macAddr = wifiInfo.getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return macAddr;
	}
}
