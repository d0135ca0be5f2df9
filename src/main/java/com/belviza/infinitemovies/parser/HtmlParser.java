/*
 * Passes an HTML response through as plain text. parseString is overridden so the string is
 * wrapped in an HtmlResult without any JSON step. parse, the JSON route, yields null.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.bean.HtmlResult;
import com.lvideo.http.exception.DataIsErrException;
import com.lvideo.http.exception.DataIsNullException;
import com.lvideo.http.exception.DataNoUpdateException;
import com.lvideo.http.exception.HttpNetException;
import com.lvideo.http.exception.JsonParserException;

import org.json.JSONObject;

public class HtmlParser extends BaseParser<HtmlResult> {

    @Override
    public HtmlResult parseString(String result) throws DataIsNullException, DataIsErrException,
            JsonParserException, HttpNetException, DataNoUpdateException {
        return parseHtml(result);
    }

    public HtmlResult parseHtml(String result) throws DataIsNullException, DataIsErrException,
            JsonParserException, HttpNetException, DataNoUpdateException {
        // None of the listed exceptions is thrown here; result is passed to setHtmlData as given,
        // including null or empty.
        HtmlResult htmlResult = new HtmlResult();
        htmlResult.setHtmlData(result);
        return htmlResult;

    }

	@Override
	public HtmlResult parse(JSONObject jsonObject) throws Exception {
		// Returns null because HTML goes through parseString instead of this route.
		return null;
	}

}
