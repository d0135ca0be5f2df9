/*
 * Shared base for the JSON response parsers. parseData first records the code, msg and body
 * strings of the raw text, then turns the same text into the JSONObject that subclasses read in
 * parse. checkResponse accepts every output, and subclasses cannot override it. The getters return
 * what the last parseData call stored, so they reflect only the most recent response given to this
 * instance.
 */
package com.belviza.infinitemovies.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.letv.http.bean.LetvResponse;
import com.letv.http.parser.ResponseParser;

public abstract class BaseParser<T extends LetvResponse> extends ResponseParser<T, JSONObject> {

    protected final String HEADER_KEY = "header";
    protected final String STATUS_KEY = "status";
    protected final String MARK_ID_KEY = "markid";
    protected final String BODY_KEY = "body";

    private int code;
    private String message;

    /**
     * code, msg and body of the last answer, when it is a JSON object holding them.
     */
    private String answerCode;
    private String answerMsg;
    private String answerBody;

    public BaseParser() {
        super();
    }

    public BaseParser(int method) {
        super(method);
    }

    protected String getPath() {
        return null;
    }

    protected JSONObject parseJson(String source) throws JSONException {
        return new JSONObject(source);
    }

    @Override
    protected final boolean checkResponse(String output) {
        return true;
    }

    @Override
    protected JSONObject parseData(String source) throws JSONException {
        // Runs first and parses the text on its own, so the answer fields come from this text even
        // when parseJson later throws or a subclass overrides parseJson.
        readAnswerHead(source);
        return parseJson(source);
    }

    /**
     * Keeps code, msg and body of an answer such as {"code":"200","msg":"ok","body":...}; any other
     * text leaves them null.
     */
    private void readAnswerHead(String source) {
        try {
            JSONObject answer = new JSONObject(source);
            // A present non-string value is stored as its text, so a numeric code 200 becomes
            // "200".
            answerCode = answer.optString("code", null);
            answerMsg = answer.optString("msg", null);
            answerBody = answer.optString("body", null);
        } catch (JSONException e) {
            answerCode = null;
            answerMsg = null;
            answerBody = null;
        }
    }

    public String getCode() {
        return answerCode;
    }

    public String getMsg() {
        return answerMsg;
    }

    public String getBody() {
        return answerBody;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == StatusCodes.CODE_1 ? true : false;
    }

    public boolean isStatusFour() {
        return code == StatusCodes.CODE_4 ? true : false;
    }
}
