/*
 * Wraps a raw response string in a holder instead of parsing JSON. The object path always returns
 * null, because parseObject builds nothing.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;

import com.belviza.infinitemovies.model.StringHolder;
import com.letv.http.bean.LetvResponse;

import org.json.JSONObject;

/**
 * 这是一个解析类，将返回的字符串直接封装为结果
 * */
public class PlainTextParser extends BaseParser {

    @Override
    public LetvResponse parse(Object t) {
        // The cast throws ClassCastException when t is not a JSONObject.
        return parseObject((JSONObject) t);
    }

    @Override
    public LetvResponse parseString(String t) {
        return createItem(t);
    }

    public StringHolder parseObject(JSONObject data) {
        return null;
    }

    public StringHolder createItem(String str) {
        StringHolder item = null;
        // A null or empty string yields null rather than an empty holder.
        if (!TextUtils.isEmpty(str)) {
            item = new StringHolder();
            item.setValue(str);
        }
        return item;
    }

}
