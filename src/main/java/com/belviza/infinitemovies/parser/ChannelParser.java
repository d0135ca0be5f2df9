/*
 * Builds a ChannelList from a channel response: the channelname string becomes the list name, and
 * each object in the required data array becomes a ChannelDetail appended to getChannelDetails().
 * Only keys present in an item are copied. An item lacking, say, poster leaves that field at
 * whatever ChannelDetail holds by default.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.bean.ChannelDetail;
import com.belviza.infinitemovies.bean.ChannelList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

public class ChannelParser extends BaseParser<ChannelList> {
	private static final String channelNameKey = "channelname";
	private static final String srcKey = "src";
	private static final String nameKey = "name";
	private static final String ratingKey = "rating";
	private static final String posterKey = "poster";
	private static final String isendKey = "isend";
	private static final String starringNameKey = "starringname";
	private static final String playsitKey = "playsit";
	private static final String releaseDateKey = "releasedate";
	private static final String episodesKey = "episodes";
	private static final String vtKey = "vt";
	private static final String areaNameKey = "areaname";
	private static final String nowEpisodesKey = "nowepisodes";
	private static final String aidKey = "aid";
	private static final String subcategoryNameKey = "subcategoryname";
	
	@Override
	public ChannelList parse(JSONObject jo) throws Exception {
		ChannelList channelList = new ChannelList();
		// optString gives an empty name when channelname is absent, whereas a missing data array
		// makes getJSONArray throw JSONException.
		channelList.setName(jo.optString(channelNameKey));
		JSONArray jsonArray = jo.getJSONArray("data");
		for (int i = 0; i < jsonArray.length(); i++) {
			// getJSONObject throws JSONException when an element is not an object, which stops the
			// whole parse.
			JSONObject json = jsonArray.getJSONObject(i);
			ChannelDetail detail = new ChannelDetail();
			// The has check guards each getString, which would otherwise throw JSONException for
			// an absent key.
			if (json.has(srcKey)) {
				detail.setSrc(json.getString(srcKey));
			}
			if (json.has(nameKey)) {
				detail.setName(json.getString(nameKey));
			}
			if (json.has(ratingKey)) {
				// optDouble gives NaN for a non-numeric value, which formats as "NaN".
				// 7.86 becomes "7.9".
				double rating = json.optDouble(ratingKey);
				// Locale.US fixes the decimal point, so a device whose default locale uses a comma
				// still gets "7.9" rather than "7,9".
				detail.setRating(String.format(Locale.US, "%.1f", rating)); 
			}
			if (json.has(posterKey)) {
				detail.setPoster(json.getString(posterKey));
			}
			if (json.has(isendKey)) {
				detail.setIsend(json.getString(isendKey));
			}
			if (json.has(starringNameKey)) {
				detail.setStarringname(json.getString(starringNameKey));
			}
			if (json.has(playsitKey)) {
				detail.setPlaysit(json.getString(playsitKey));
			}
			if (json.has(releaseDateKey)) {
				detail.setReleasedate(json.getString(releaseDateKey));
			}
			if (json.has(episodesKey)) {
				detail.setEpisodes(json.getString(episodesKey));
			}
			if (json.has(vtKey)) {
				detail.setVt(json.getString(vtKey));
			}
			if (json.has(areaNameKey)) {
				detail.setAreaname(json.getString(areaNameKey));
			}
			if (json.has(nowEpisodesKey)) {
				detail.setNowepisodes(json.getString(nowEpisodesKey));
			}
			if (json.has(aidKey)) {
				detail.setAid(json.getString(aidKey));
			}
			if (json.has(subcategoryNameKey)) {
				detail.setSubcategoryname(json.getString(subcategoryNameKey));
			}
			
			channelList.getChannelDetails().add(detail);
		}
		
		return channelList;
	}

}
