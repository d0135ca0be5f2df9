/*
 * Each StreamUrl takes the key as its size, and the episodes, isend and nowepisodes values of that
 * key's object as its quality, url and format; missing fields become empty strings. getJSONObject
 * throws JSONException when any key is absent or not an object, so a single bad key fails the
 * whole parse.
 */
package com.belviza.infinitemovies.parser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.belviza.infinitemovies.model.ItemList;
import com.belviza.infinitemovies.model.StreamUrl;

/**
 * Parses one StreamUrl per name in keys, in the order of keys. The keys list must be non-null.
 */
public class EpisodeMapParser extends BaseParser<ItemList> {

    private static final String KEY_EPISODES = "episodes";
    private static final String KEY_NOW_EPISODES = "nowepisodes";
	private static final String KEY_AID = "aid";
	private static final String KEY_IS_END = "isend";
	private List<String> keys ;
	public EpisodeMapParser(List<String> keys){
		this.keys = keys;
	}
    @Override
    public ItemList parse(JSONObject json) throws JSONException {
        ItemList itemList = new ItemList();
        for (String key : keys) {
            JSONObject rec = json.getJSONObject(key);
            StreamUrl item = new StreamUrl();
			item.setSize(key);
            item.setQuality(rec.optString(KEY_EPISODES));
			//是否完结
			item.setUrl(rec.optString(KEY_IS_END));
            item.setFormat(rec.optString(KEY_NOW_EPISODES));
            itemList.addItem(item);
        }
        return itemList;
    }

}
