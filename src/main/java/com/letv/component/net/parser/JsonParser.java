/*
 * Typed accessors over org.json objects and arrays for subclasses reading server JSON. Most scalar
 * getters fetch the value as a string, treat the text "null" as empty, and map empty or a missing
 * key to a default of -1 for int, long and float. The object and array getters turn a null
 * container into a JSONException.
 */
package com.letv.component.net.parser;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParser extends BaseParser {

	public JsonParser() {
		super(0);
	}

	public JsonParser(int type) {
		super(type);
	}

	/**
	 * Null-safe: a null object reports that it has no key instead of throwing.
	 */
	public boolean hasKey(final JSONObject json, final String key) {
		if (null == json) {
			return false;
		}
		return json.has(key);
	}

	protected int getIntAt(final JSONArray jsonArray, final int i)
			throws JSONException {
		String string = getStringAt(jsonArray, i);

		// Example: "42" gives 42, while "null" or "" gives -1; non-numeric text throws
		// NumberFormatException, which is not a JSONException.
		return TextUtils.isEmpty(string) ? -1 : Integer.parseInt(string);
	}

	protected int getIntField(final JSONObject json, final String key)
			throws JSONException {
		// A missing key returns -1 rather than the JSONException that getString would throw.
		if (json.has(key)) {
			String string = getStringField(json, key);

			return TextUtils.isEmpty(string) ? -1 : Integer.parseInt(string);
		} else {
			return -1;
		}
	}

	protected long getLongAt(final JSONArray jsonArray, final int i)
			throws JSONException {
		String string = getStringAt(jsonArray, i);

		return TextUtils.isEmpty(string) ? -1L : Long.parseLong(string);
	}

	protected long getLongField(final JSONObject json, final String key)
			throws JSONException {
		if (json.has(key)) {
			String string = getStringField(json, key);

			return TextUtils.isEmpty(string) ? -1L : Long.parseLong(string);
		} else {
			return -1L;
		}
	}

	protected boolean getBooleanAt(final JSONArray jsonArray, final int i)
			throws JSONException {
		return jsonArray.getBoolean(i);
	}

	protected float getFloatAt(final JSONArray jsonArray, final int i)
			throws JSONException {
		String string = getStringAt(jsonArray, i);

		float f = -1.0F;

		// Unlike the int and long getters, a malformed number is caught and printed, and the -1.0
		// default is kept.
		if (!TextUtils.isEmpty(string))
			try {
				f = Float.parseFloat(string);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		return f;
	}

	protected boolean getBooleanField(final JSONObject json, final String key)
			throws JSONException {
		if (json.has(key)) {
			// getBoolean accepts boolean values or the strings "true" and "false"; any other value
			// throws JSONException, and an absent key gives false.
			return json.getBoolean(key);
		} else {
			return false;
		}
	}

	protected float getFloatField(final JSONObject json, final String key)
			throws JSONException {
		if (json.has(key)) {
			String string = getStringField(json, key);

			float f = -1.0F;

			if (!TextUtils.isEmpty(string))
				try {
					f = Float.parseFloat(string);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			return f;
		} else {
			return -1.0f;
		}
	}

	protected String getStringAt(final JSONArray jsonArray, final int i)
			throws JSONException {
		String res = jsonArray.getString(i);
		// The text "null" in any case, which org.json yields for a JSON null, becomes an empty
		// string, so callers see a single "absent" value.
		if (!"null".equalsIgnoreCase(res)) {
			return res;
		} else {
			return "";
		}
	}

	protected String getStringField(final JSONObject json, final String key)
			throws JSONException {
		String res = "";
		if (json.has(key)) {
			res = json.getString(key);
			if (!"null".equalsIgnoreCase(res)) {
				return res;
			} else {
				return "";
			}
		}
		// Reached only when the key is absent, so the result is the empty string.
		return res;
	}

	protected JSONArray getArrayAt(final JSONArray jsonArray, final int i)
			throws JSONException {
		// The explicit check turns a would-be NullPointerException into a JSONException, so
		// callers handle one exception type.
		if (jsonArray == null) {
			throw new JSONException("JSONArray is null");
		}
		return jsonArray.getJSONArray(i);
	}

	protected JSONArray getArrayField(final JSONObject json, final String key)
			throws JSONException {
		if (json == null) {
			throw new JSONException("JSONObject is null");
		}
		return json.getJSONArray(key);
	}

	protected JSONObject getObjectAt(final JSONArray jsonArray, final int i)
			throws JSONException {
		if (jsonArray == null) {
			throw new JSONException("JSONArray is null");
		}
		return jsonArray.getJSONObject(i);
	}

	protected JSONObject getObjectField(final JSONObject json, final String key)
			throws JSONException {
		if (json == null) {
			throw new JSONException("JSONObject is null");
		}
		return json.getJSONObject(key);
	}
}
