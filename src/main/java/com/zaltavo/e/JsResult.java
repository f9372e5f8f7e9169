/*
 * Holds a code, a message and a data string, and writes them as JSON object text for a page's
 * JavaScript callback.
 */
package com.zaltavo.e;

import org.json.JSONException;
import org.json.JSONObject;

/** The argument handed to a page's JavaScript callback: a status code, a message and the data (JSON text). */
public class JsResult {
	private String code;
	private String msg;
	private String data;

	public JsResult(String code, String msg, String data) {
		this.code = code;
		this.msg = msg;
		this.data = data;
	}

	/** As a JavaScript object literal: {"code":"1","msg":"success","data":"..."} */
	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("msg", msg);
			// JSONObject.put with a null value removes the key, so a null field is missing from
			// the text rather than written as null.
			json.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
