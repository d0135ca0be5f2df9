/*
 * Reads a paged list of collected videos. parseJson keeps the full response in a field, and parse
 * ignores its own argument. parse copies "total" and each entry of "data" into CollectionItem
 * objects held in the instance's CollectionResult. parseJson must therefore run before parse,
 * since parse reads only the field.
 */
package com.belviza.infinitemovies.parser;

import java.util.ArrayList;
import java.util.List;

import com.belviza.infinitemovies.bean.CollectionItem;
import com.belviza.infinitemovies.bean.CollectionResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns null for any code other than "200". json must be set by parseJson before parse runs.
 */
public class CollectionParser extends BaseParser<CollectionResult> {
    private JSONObject json;
    /**
     * Both objects are created once per parser instance. A second parse on the same instance
     * appends its items to those of the first and returns the same CollectionResult.
     */
    private CollectionResult collection = new CollectionResult() ;
    private List<CollectionItem> collectionItems = new ArrayList<CollectionItem>();

    @Override
    public CollectionResult parse(JSONObject jsonObject) throws Exception {
        if("200".equals(getCode())){
        	// optInt gives 0 when "total" is missing, while getJSONArray below throws
        	// JSONException if "data" is absent or not an array.
        	collection.setTotal(json.optInt("total"));
        	JSONArray array = json.getJSONArray("data");
        	for (int i = 0; i < array.length(); i++) {
        		CollectionItem collectionItem = new CollectionItem();
        		collectionItem.setAid(((JSONObject) array.get(i)).optString("aid"));
        		collectionItem.setVt(((JSONObject) array.get(i)).optString("vt"));
        		collectionItem.setSrc(((JSONObject) array.get(i)).optString("src"));
        		collectionItem.setIsend(((JSONObject) array.get(i)).optString("isend"));
        		collectionItem.setName(((JSONObject) array.get(i)).optString("name"));
        		// The JSON key is "nowepisodes" while the setter is named setNowEpisode.
        		collectionItem.setNowEpisode(((JSONObject) array.get(i)).optString("nowepisodes"));
        		collectionItem.setEpisodes(((JSONObject) array.get(i)).optString("episodes"));
        		collectionItem.setPoster(((JSONObject) array.get(i)).optString("poster"));
        		collectionItems.add(collectionItem);
            }
        	collection.setCollectionList(collectionItems);
        	return collection;
        }
        else{
        	return null;
        }
    }

    @Override
    protected JSONObject parseJson(String data) throws JSONException {
        // Keeps the real response for parse; a malformed string throws JSONException here, before
        // anything is stored.
        json = new JSONObject(data);
        // the base class only gets a placeholder object
        return super.parseJson("{\"data\":\"data\"}");
    }

}
