/*
 * Holds the context and listener it was built with and has no behaviour of its own.
 */
package com.norbetro.analysis.net;

import android.content.Context;

public final class EventReporter {
	final Context context;
	final SdkListener listener;

	public EventReporter(Context context, SdkListener listener) {
		this.context = context;
		this.listener = listener;
	}
}
