/*
 * Builds a ChannelList with one ChannelInfo per object in the data array, in order. name, pic,
 * sort, subname, total and vt go to name, logo, flag, id, count and link, each only when its key
 * is present.
 */
package com.belviza.infinitemovies.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.belviza.infinitemovies.model.ChannelInfo;
import com.belviza.infinitemovies.model.ChannelList;

public class SubcategoryParser extends BaseParser<ChannelList> {

    private static final String KEY_NAME = "name";
    private static final String KEY_SUBNAME = "subname";
    private static final String KEY_SORT = "sort";
    private static final String KEY_PIC = "pic";
    private static final String KEY_TOTAL = "total";
    private static final String KEY_VT = "vt";

    @Override
    public ChannelList parse(JSONObject input) throws JSONException {
        ChannelList channelList = new ChannelList();

        // A missing or non-array data value throws JSONException.
        JSONArray array = input.getJSONArray("data");
        for (int i = 0, length = array.length(); i < length; i++) {
            ChannelInfo info = new ChannelInfo();
            JSONObject json = array.getJSONObject(i);
            if (json.has(KEY_NAME)) {
                info.setName(json.getString(KEY_NAME));
            }
            if (json.has(KEY_PIC)) {
                info.setLogo(json.getString(KEY_PIC));
            }
            if (json.has(KEY_SORT)) {
                // getInt accepts numbers and numeric strings such as "5", but throws JSONException
                // otherwise, which fails the whole parse.
                info.setFlag(json.getInt(KEY_SORT));
            }
            if (json.has(KEY_SUBNAME)) {
                info.setId(json.getString(KEY_SUBNAME));
            }
            if (json.has(KEY_TOTAL)) {
                info.setCount(json.getInt(KEY_TOTAL));
            }
            if (json.has(KEY_VT)) {
                info.setLink(json.getString(KEY_VT));
            }
            // getChannels() must return a non-null, modifiable list.
            channelList.getChannels().add(info);
        }

        return channelList;
    }

}
