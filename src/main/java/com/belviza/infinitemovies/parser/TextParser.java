/*
 * Wraps the raw response text as a TokenData token through parseString; the JSON parse path
 * returns null.
 */
package com.belviza.infinitemovies.parser;

import org.json.JSONObject;

import com.belviza.infinitemovies.model.TokenData;

public class TextParser extends BaseParser<TokenData> {

    @Override
    public TokenData parse(JSONObject input) {
        return null;
    }

    @Override
    public TokenData parseString(String inouput) {
        TokenData data = new TokenData();
        data.setToken(inouput);
        return data;
    }

}
