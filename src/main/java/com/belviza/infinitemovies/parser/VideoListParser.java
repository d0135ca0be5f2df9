/*
 * Parses a combined listing response into one PlayListGroup with three parts: an optional total,
 * per-channel entries from "channelcount", and one MovieInfoFields for each element of "data".
 * Every part is optional, so a response with none of these keys yields an empty group with the
 * total untouched. Each movie field is copied only when its key is present, so absent keys keep
 * the model's defaults rather than becoming empty strings. Keys are paired with setters by the
 * code below, not by name; for example, "rating" goes to setDirector and "area" goes to setRating.
 */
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
    /**
     * VT_KEY and VT_Tag_KEY hold the same string "vt". The first is read from movie entries and
     * the second from channel entries.
     */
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
        if (jsonObj.has(TOTALRECORDS_KEY)) {
            // getInt throws JSONException when the value can't be read as a number, and that ends
            // the whole parse.
            group.setTotal(jsonObj.getInt(TOTALRECORDS_KEY));
        }
        // optJSONArray returns null when the key is absent or not an array, so the channel part is
        // skipped instead of throwing.
        JSONArray channelArr = jsonObj.optJSONArray(CHANNELCOUNT_KEY);
        if (channelArr != null) {
            for (int i = 0; i < channelArr.length(); i++) {
                EpisodeItem item = new EpisodeItem();
                JSONObject channelJson = channelArr.optJSONObject(i);
                // Each channel entry becomes an EpisodeItem: channelname as thumbnail, records as
                // title, vt as url. Missing keys become "" through optString.
                item.setThumbnail(channelJson.optString(CHANNELNAME_KEY));
                item.setTitle(channelJson.optString(RECORDS_KEY));
                item.setUrl(channelJson.optString(VT_Tag_KEY));
                group.getEpisodes().add(item);
            }
        }

        if (jsonObj.has(DATA_KEY)) {
            // Unlike the channel part, "data" is read with getJSONArray after has(), so a present
            // value that is not an array throws.
            JSONArray arr = jsonObj.getJSONArray(DATA_KEY);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject movieJson = arr.getJSONObject(i);
                MovieInfoFields fields = new MovieInfoFields();
                // Each movie key is tested with has() before getString, so a record such as
                // {"name":"X","vt":"1"} gives name "X", tag "1" and nothing else set.
                if (movieJson.has(RATING_KEY)) {
                    fields.setDirector(movieJson.getString(RATING_KEY));
                }
                if (movieJson.has(SUBCATEGORY_KEY)) {
                    fields.setStatus(movieJson.getString(SUBCATEGORY_KEY));
                }
                if (movieJson.has(EPISODES_KEY)) {
                    fields.setLanguage(movieJson.getString(EPISODES_KEY));
                }
                if (movieJson.has(SUBCATEGORYNAME_KEY)) {
                    // Category-related keys are split across several setters: subcategory as
                    // status, subcategoryname as cover, category as keyword, categoryname as web
                    // url.
                    fields.setCover(movieJson.getString(SUBCATEGORYNAME_KEY));
                }
                if (movieJson.has(VIDEOTYPENAME_KEY)) {
                    fields.setShareUrl(movieJson.getString(VIDEOTYPENAME_KEY));
                }
                if (movieJson.has(CATEGORY_KEY)) {
                    fields.setKeyword(movieJson.getString(CATEGORY_KEY));
                }
                if (movieJson.has(CATEGORYNAME_KEY)) {
                    fields.setWebUrl(movieJson.getString(CATEGORYNAME_KEY));
                }
                if (movieJson.has(STARRINGNAME_KEY)) {
                    // starringname is stored as area, isend as type, subsrc as summary and
                    // nowepisodes as update time.
                    fields.setArea(movieJson.getString(STARRINGNAME_KEY));
                }
                if (movieJson.has(ISEND_KEY)) {
                    fields.setType(movieJson.getString(ISEND_KEY));
                }
                if (movieJson.has(SUBSRC_KEY)) {
                    fields.setSummary(movieJson.getString(SUBSRC_KEY));
                }
                if (movieJson.has(NOWEPISODES_KEY)) {
                    fields.setUpdateTime(movieJson.getString(NOWEPISODES_KEY));
                }
                if (movieJson.has(AREANAME_KEY)) {
                    // areaname is stored as remark, poster as actors, aid as publish date and src
                    // as movie id.
                    fields.setRemark(movieJson.getString(AREANAME_KEY));
                }
                if (movieJson.has(POSTER_KEY)) {
                    fields.setActors(movieJson.getString(POSTER_KEY));
                }
                if (movieJson.has(AID_KEY)) {
                    fields.setPublishDate(movieJson.getString(AID_KEY));
                }
                if (movieJson.has(SRC_KEY)) {
                    fields.setMovieId(movieJson.getString(SRC_KEY));
                }
                if (movieJson.has(NAME_KEY)) {
                    fields.setName(movieJson.getString(NAME_KEY));
                }
                if (movieJson.has(AREA_KEY)) {
                    // area is stored as rating, releasedate as year, subname as banner and
                    // directory as episode count.
                    fields.setRating(movieJson.getString(AREA_KEY));
                }
                if (movieJson.has(RELEASEDATE_KEY)) {
                    fields.setYear(movieJson.getString(RELEASEDATE_KEY));
                }
                if (movieJson.has(SUBNAME_KEY)) {
                    fields.setBanner(movieJson.getString(SUBNAME_KEY));
                }
                if (movieJson.has(DIRECTORY_KEY)) {
                    fields.setEpisodeCount(movieJson.getString(DIRECTORY_KEY));
                }
                if (movieJson.has(VT_KEY)) {
                    fields.setTag(movieJson.getString(VT_KEY));
                }
                // Movies keep the order of the data array; the channel entries go to a separate
                // list, getEpisodes.
                group.getMovies().add(fields);
            }
        }
        return group;
    }
}
