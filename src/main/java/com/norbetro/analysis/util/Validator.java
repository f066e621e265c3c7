/*
 * Null and emptiness checks used across the SDK, plus a seed taken from thread CPU time. isEmpty
 * chooses its rule by runtime type: MIN_VALUE counts as empty for Long and Integer, epoch zero for
 * Date, no keys for JSONObject, and an empty toString for any other type.
 */
package com.norbetro.analysis.util;

import android.os.SystemClock;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public final class Validator {
	/**
	 * Thread time in milliseconds is non-negative, and after the modulo it fits in an int; -1
	 * comes back only if the call throws.
	 */
	public static int getThreadTimeSeed() {
		int i = -1;
		try {
			i = Long.valueOf(
					SystemClock.currentThreadTimeMillis() % Integer.MAX_VALUE)
					.intValue();
		} catch (Exception localException) {
		}
		return i;
	}

	public static boolean isNotNull(Object obj) {
		return (obj != null);
	}

	public static boolean isEmpty(final Object object) {
		boolean empty = (null == object);

		if (!empty) {
			if (object instanceof String)
				empty = (0 == ((String) object).length());
			else if (object instanceof Date)
				empty = (((Date) object).getTime() == 0);
			else if (object instanceof Long)
				empty = (Long.MIN_VALUE == (Long) object);
			else if (object instanceof Integer)
				empty = (Integer.MIN_VALUE == (Integer) object);
			else if (object instanceof Collection)
				empty = (0 == ((Collection) object).size());
			else if (object instanceof Map)
				empty = (0 == ((Map) object).size());
			else if (object instanceof JSONObject)
				empty = (!((JSONObject) object).keys().hasNext());
			else
				empty = (0 == object.toString().length());
		}

		return empty;
	}

	public static boolean isNotEmpty(final Object obj) {
		return !isEmpty(obj);
	}
}
