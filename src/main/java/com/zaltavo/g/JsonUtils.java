/*
 * Small helpers over one shared Gson instance and org.json. They turn a JSON object into a bean, a
 * string map into JSON text, and a string list into an array under one key.
 */
package com.zaltavo.g;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class JsonUtils {
	private static final Gson gson = new Gson();

	public static <T> T fromJson(JSONObject json, Class<T> cls) {
		return gson.fromJson(json.toString(), cls);
	}

	public static String toJson(Map<String, String> map) {
		return new JSONObject(map).toString();
	}

	/** {"key":[item, ...]} */
	public static String toJsonArray(List<String> items, String key) {
		JSONObject json = new JSONObject();
		try {
			// For example, items ["a","b"] with key "list" give {"list":["a","b"]}.
			json.put(key, new JSONArray(items));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
