/*
 * Base for JSON responses: parseHeader reads code and timestamp from the raw text and accepts only
 * the success code, then parseContent hands the text to parseBody, whose JSONObject subclasses
 * read in parse. parseBody decides by the code that parseHeader stored, so parseHeader must run
 * first on the same instance; with no code stored parseBody returns null.
 */
package com.letv.component.player.response;

import com.letv.component.net.parser.JsonParser;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json响应
 */
public abstract class JsonResponse extends JsonParser {

    protected static final String KEY_CODE = "code";
    protected static final String KEY_TIMESTAMP = "timestamp";

    private String code;
    private String timestamp;
    protected static final String KEY_DATA = "data";

    public JsonResponse() {
        super();
    }

    public JsonResponse(int streamFormat) {
        super(streamFormat);
    }


    @Override
    protected boolean parseHeader(String content) {
        try {
            JSONObject json = new JSONObject(content);
            if (json.has(KEY_CODE)) {
                code = getStringField(json, KEY_CODE);
                timestamp = getStringField(json, KEY_TIMESTAMP);
                if (ResultCodes.CODE_SUCCESS.equals(code)) {
                    return true;
                }
                // Any other code is passed to handleErrorCode and the header is rejected; text
                // without a code key, or text that is not JSON, is rejected as well.
                handleErrorCode(code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected Object parseContent(String content) throws JSONException {
        return parseBody(content);
    }

    protected String getTimestamp() {
        return timestamp;
    }

    protected JSONObject parseBody(String content) throws JSONException {
        JSONObject json = null;
        if (ResultCodes.CODE_SUCCESS.equals(code)) {
            json = new JSONObject(content);
        } else if (ResultCodes.CODE_FALLBACK.equals(code)) {
            json = new JSONObject(getFallbackData());
        }
        return json;
    }

    protected String getFallbackData() {
        return null;
    }
}
