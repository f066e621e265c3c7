package com.norbetro.analysis.util;

import org.json.JSONObject;

public final class JsonParser {
	/**
	 * Returns null unless str is longer than skipLen (flag length plus skipLen when flag is
	 * non-empty), starts with flag when flag is non-empty, and decodes to valid JSON. skipLen
	 * counts after the flag, so flag "ab" with skipLen 2 decodes from index 4.
	 */
	public static JSONObject parseJson(String flag, int skipLen, String str) {
		
		String parseString = null;
		if (Validator.isNotEmpty(str) && skipLen >= 0 && str.length() > skipLen) {
			if (!Validator.isNotEmpty(flag)) {
				parseString = StringDecoder.decode(str.substring(skipLen));
			} else if (str.startsWith(flag) && str.length() > flag.length() + skipLen) {
				parseString = StringDecoder.decode(str.substring(flag.length() + skipLen));
			}
		}
		JSONObject respJson = null;
		if (Validator.isNotEmpty(parseString)) {
			try {
				respJson = new JSONObject(parseString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return respJson;
	}
}
