/*
 * Builds a QualityGroup from up to four ranking lists found under the response's data object.
 * parse hands each list that is present to parseRank along with a type code. parseRank stores that
 * code as the group title and looks it up through AppConfig.getRankName to get the more URL.
 * parseRank keeps at most the first five entries and copies each field only when its key is
 * present. A list that is absent leaves its slot in the QualityGroup unset.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.QualityGroup;
import com.belviza.infinitemovies.model.RecommendEntry;
import com.belviza.infinitemovies.model.RecommendGroup;
import com.belviza.infinitemovies.util.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelRankParser extends BaseParser<QualityGroup> {

    private static final String SORT_KEY = "sort";
    private static final String NAME_KEY = "name";
    private static final String THEME_ID_KEY = "themeid";
    private static final String PIC_KEY = "pic";
    private static final String PIC_M_HORSE_KEY = "pic_m_horse";
    private static final String VIDEO_TYPE_KEY = "videotype";
    private static final String AID_KEY = "aid";
    private static final String SUB_NAME_KEY = "subname";
    private static final String PLAY_URL_KEY = "playurl";
    private static final String PLAY_SITE_KEY = "playsite";
    private static final String SCORE_KEY = "score";
    private static final String RANK_ZONGYI_KEY = "m_rank_zongyi";
    private static final String RANK_MOVIE_KEY = "m_rank_movie";
    private static final String RANK_TV_KEY = "m_rank_tv";
    private static final String RANK_CARTOON_KEY = "m_rank_cartoon";
    private static final String DATA_KEY = "data";

    /**
     * A missing or empty data array gives a group with no items but still sets the title and the
     * more URL.
     */
    private RecommendGroup parseRank(JSONObject in,String type) throws JSONException {
        RecommendGroup out = new RecommendGroup();
        out.setTitle(type);
        out.setMoreUrl(AppConfig.getRankName(type));
        if (in.has(DATA_KEY)) {
            JSONArray data = in.getJSONArray(DATA_KEY);
            for (int i = 0; i < data.length(); i++) {
                RecommendEntry entry = new RecommendEntry();
                JSONObject element = data.getJSONObject(i);
                // Every field is optional, and keys feed setters as written, for example sort into
                // setName, aid into setPic and pic into setSubName. Unlike RankParser, the display
                // image comes from pic_m_horse and vt comes from videotype.
                if (element.has(SORT_KEY)) {
                    entry.setName(element.getString(SORT_KEY));
                }
                if (element.has(NAME_KEY)) {
                    entry.setAid(element.getString(NAME_KEY));
                }
                if (element.has(THEME_ID_KEY)) {
                    entry.setThemeId(element.getString(THEME_ID_KEY));
                }
                if (element.has(PIC_M_HORSE_KEY)) {
                    entry.setDisplay(element.getString(PIC_M_HORSE_KEY));
                }
                if (element.has(VIDEO_TYPE_KEY)) {
                    entry.setVt(element.getString(VIDEO_TYPE_KEY));
                }
                if (element.has(AID_KEY)) {
                    entry.setPic(element.getString(AID_KEY));
                }
                if (element.has(SUB_NAME_KEY)) {
                    entry.setPicH(element.getString(SUB_NAME_KEY));
                }
                if (element.has(PLAY_URL_KEY)) {
                    entry.setRating(element.getString(PLAY_URL_KEY));
                }
                if (element.has(PLAY_SITE_KEY)) {
                    entry.setIsEnd(element.getString(PLAY_SITE_KEY));
                }
                if (element.has(SCORE_KEY)) {
                    entry.setEpisodes(element.getString(SCORE_KEY));
                }
                if (element.has(PIC_KEY)) {
                    entry.setSubName(element.getString(PIC_KEY));
                }
                out.getItems().add(entry);
/*
*               only need 5 elements
*/
                if(i==4){
                    return out;
                }
            }
        }
        return out;
    }

    @Override
    public QualityGroup parse(JSONObject in) throws JSONException {
        QualityGroup out = new QualityGroup();
        // The outer data object is required, and getJSONObject throws if it is absent; each rank
        // key inside it is optional.
        JSONObject data = in.getJSONObject(DATA_KEY);
        // Codes used are movie 2, TV 1, m_rank_zongyi 4 and cartoon 3. m_rank_zongyi fills the
        // quaternary slot and cartoon fills the tertiary slot, so the slots do not follow the
        // order of these checks.
        if (data.has(RANK_MOVIE_KEY)) {
            out.setPrimary(parseRank(data.getJSONObject(RANK_MOVIE_KEY),"2"));
        }
        if (data.has(RANK_TV_KEY)) {
            out.setSecondary(parseRank(data.getJSONObject(RANK_TV_KEY),"1"));
        }
        if (data.has(RANK_ZONGYI_KEY)) {
            out.setQuaternary(parseRank(data.getJSONObject(RANK_ZONGYI_KEY),"4"));
        }
        if (data.has(RANK_CARTOON_KEY)) {
            out.setTertiary(parseRank(data.getJSONObject(RANK_CARTOON_KEY),"3"));
        }
        return out;
    }

}
