package com.letv.component.net.parser;

import com.letv.component.core.net.NetLog;

/**
 * Base of the component's JSON, DOM and SAX parsers. doParse runs the steps in order: parseHeader
 * decides whether the content is usable, parseContent turns the text into the form parse reads,
 * and parse builds the bean. type tells the caller's kinds of answer apart; 0 when not given.
 */
public abstract class BaseParser {

    protected final int type;

    public BaseParser(int type) {
        this.type = type;
    }

    /**
     * Null when parseHeader refuses the content.
     */
    public Object doParse(String content) throws Exception {
        if (!parseHeader(content)) {
            return null;
        }
        return parse(parseContent(content));
    }

    protected boolean parseHeader(String content) {
        return true;
    }

    protected Object parseContent(String content) throws Exception {
        return content;
    }

    public abstract Object parse(Object content) throws Exception;

    /**
     * Called by parseHeader with a code other than success.
     */
    protected void handleErrorCode(String code) {
        NetLog.error("response code " + code);
    }
}
