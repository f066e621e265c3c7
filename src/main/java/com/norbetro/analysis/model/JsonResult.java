/*
 * Holds a result code and a description and turns them into a JSONObject with keys result and
 * desc; the one-argument constructor sets the code to 0.
 */
package com.norbetro.analysis.model;

import org.json.JSONException;
import org.json.JSONObject;

final public class JsonResult extends BaseResult {
	private int result;
	private String desc;

	public JsonResult() {
	}

	public JsonResult(String desc) {
		result = 0;
		this.desc = desc;
	}

	public final JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("result", result).put("desc", desc);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
