package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.EpisodeItem;
import com.belviza.infinitemovies.model.MovieInfoFields;
import com.belviza.infinitemovies.model.PlayListGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是一个解析类，用以按照指定的格式解析json数据；综合解析；
 * */
public class VideoListParser extends BaseParser<PlayListGroup> {
    private static final String DATA_KEY = "data";
    private static final String CHANNELCOUNT_KEY = "channelcount";
    private static final String VT_KEY = "vt";
    private static final String VT_Tag_KEY = "vt";
    private static final String RECORDS_KEY = "records";
    private static final String TOTALRECORDS_KEY = "totalrecords";
    private static final String CHANNELNAME_KEY = "channelname";
    // //////////////此处是电影列表内容
    private static final String NAME_KEY = "name";
    private static final String POSTER_KEY = "poster";
    private static final String AREA_KEY = "area";
    private static final String SRC_KEY = "src";
    private static final String SUBCATEGORYNAME_KEY = "subcategoryname";
    private static final String VIDEOTYPENAME_KEY = "videotypename";
    private static final String RATING_KEY = "rating";
    private static final String SCORE_KEY = "score";
    private static final String SUBCATEGORY_KEY = "subcategory";
    private static final String AREANAME_KEY = "areaname";
    private static final String EPISODES_KEY = "episodes";
    private static final String CATEGORYNAME_KEY = "categoryname";
    private static final String ISEND_KEY = "isend";
    private static final String STARRINGNAME_KEY = "starringname";
    private static final String CATEGORY_KEY = "category";
    private static final String SUBSRC_KEY = "subsrc";
    private static final String NOWEPISODES_KEY = "nowepisodes";
    private static final String RELEASEDATE_KEY = "releasedate";
    private static final String AID_KEY = "aid";
    private static final String SUBNAME_KEY = "subname";
    private static final String DIRECTORY_KEY = "directory";

    @Override
    public PlayListGroup parse(JSONObject jsonObj) throws JSONException {
        PlayListGroup group = new PlayListGroup();
        // getInt throws JSONException when "totalrecords" is present but not numeric, failing the
        // whole parse.
        if (jsonObj.has(TOTALRECORDS_KEY)) {
            group.setTotal(jsonObj.getInt(TOTALRECORDS_KEY));
        }
        JSONArray channelArr = jsonObj.optJSONArray(CHANNELCOUNT_KEY);
        if (channelArr != null) {
            // Each channel entry becomes one EpisodeItem: channel name to thumbnail, record count
            // to title and "vt" to url; missing keys give empty strings.
            for (int i = 0; i < channelArr.length(); i++) {
                EpisodeItem item = new EpisodeItem();
                JSONObject obj = channelArr.optJSONObject(i);
                item.setThumbnail(obj.optString(CHANNELNAME_KEY));
                item.setTitle(obj.optString(RECORDS_KEY));
                item.setUrl(obj.optString(VT_Tag_KEY));
                group.getEpisodes().add(item);
            }
        }

        // A "data" value that is not an array, or holds a non-object, throws and no partial group
        // is returned.
        if (jsonObj.has(DATA_KEY)) {
            JSONArray arr = jsonObj.getJSONArray(DATA_KEY);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                MovieInfoFields fields = new MovieInfoFields();
                // Each key is copied only when present, so absent keys leave that field at the
                // bean's default instead of an empty string. The setter each key feeds is fixed by
                // this list, not by matching names, so change a key and its setter together.
                // getString turns numbers and booleans into their text form, so a numeric value
                // still arrives as a string.
                if (obj.has(RATING_KEY)) {
                    fields.setDirector(obj.getString(RATING_KEY));
                }
                if (obj.has(SUBCATEGORY_KEY)) {
                    fields.setStatus(obj.getString(SUBCATEGORY_KEY));
                }
                if (obj.has(EPISODES_KEY)) {
                    fields.setLanguage(obj.getString(EPISODES_KEY));
                }
                if (obj.has(SUBCATEGORYNAME_KEY)) {
                    fields.setCover(obj.getString(SUBCATEGORYNAME_KEY));
                }
                if (obj.has(VIDEOTYPENAME_KEY)) {
                    fields.setShareUrl(obj.getString(VIDEOTYPENAME_KEY));
                }
                if (obj.has(CATEGORY_KEY)) {
                    fields.setKeyword(obj.getString(CATEGORY_KEY));
                }
                if (obj.has(CATEGORYNAME_KEY)) {
                    fields.setWebUrl(obj.getString(CATEGORYNAME_KEY));
                }
                if (obj.has(STARRINGNAME_KEY)) {
                    fields.setArea(obj.getString(STARRINGNAME_KEY));
                }
                if (obj.has(ISEND_KEY)) {
                    fields.setType(obj.getString(ISEND_KEY));
                }
                if (obj.has(SUBSRC_KEY)) {
                    fields.setSummary(obj.getString(SUBSRC_KEY));
                }
                if (obj.has(NOWEPISODES_KEY)) {
                    fields.setUpdateTime(obj.getString(NOWEPISODES_KEY));
                }
                if (obj.has(AREANAME_KEY)) {
                    fields.setRemark(obj.getString(AREANAME_KEY));
                }
                if (obj.has(POSTER_KEY)) {
                    fields.setActors(obj.getString(POSTER_KEY));
                }
                if (obj.has(AID_KEY)) {
                    fields.setPublishDate(obj.getString(AID_KEY));
                }
                if (obj.has(SRC_KEY)) {
                    fields.setMovieId(obj.getString(SRC_KEY));
                }
                if (obj.has(NAME_KEY)) {
                    fields.setName(obj.getString(NAME_KEY));
                }
                if (obj.has(AREA_KEY)) {
                    fields.setRating(obj.getString(AREA_KEY));
                }
                if (obj.has(RELEASEDATE_KEY)) {
                    fields.setYear(obj.getString(RELEASEDATE_KEY));
                }
                if (obj.has(SUBNAME_KEY)) {
                    fields.setBanner(obj.getString(SUBNAME_KEY));
                }
                if (obj.has(DIRECTORY_KEY)) {
                    fields.setEpisodeCount(obj.getString(DIRECTORY_KEY));
                }
                // VT_KEY and VT_Tag_KEY are the same "vt" key.
                if (obj.has(VT_KEY)) {
                    fields.setTag(obj.getString(VT_KEY));
                }
                group.getMovies().add(fields);
            }
        }
        return group;
    }
}
