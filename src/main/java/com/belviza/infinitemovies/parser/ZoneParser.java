/*
 * Builds a ListBundle from up to five zone sections, reading each into a list of a different
 * RecommendBase subtype created by reflection. parse checks each zone key and hands that section,
 * together with a Class, to parseZoneItems. parseZoneItems makes one item per element of the
 * section's data array and copies name, themeid, videotype, subname and playurl when present. An
 * absent zone leaves its bundle field unset.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.ExtendedModel;
import com.belviza.infinitemovies.model.ListBundle;
import com.belviza.infinitemovies.model.RecommendBase;
import com.belviza.infinitemovies.model.RecommendDocumentary;
import com.belviza.infinitemovies.model.RecommendFilm;
import com.belviza.infinitemovies.model.RecommendMusic;
import com.belviza.infinitemovies.model.RecommendSeries;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZoneParser extends BaseParser<ListBundle> {

    private static final String SORT_KEY = "sort";
    private static final String NAME_KEY = "name";
    private static final String THEME_ID_KEY = "themeid";
    private static final String PIC_M_HORSE_KEY = "pic_m_horse";
    private static final String VIDEO_TYPE_KEY = "videotype";
    private static final String ALBUM_ID_KEY = "albumid";
    private static final String SUB_NAME_KEY = "subname";
    private static final String PLAY_URL_KEY = "playurl";
    private static final String PLAY_SITE_KEY = "playsite";
    private static final String ZONE_ZONGYI_KEY = "m_zone_zongyi";
    private static final String ZONE_ONE_KEY = "m_zone_one";
    private static final String ZONE_MOVIE_KEY = "m_zone_movie";
    private static final String ZONE_TV_KEY = "m_zone_tv";
    private static final String ZONE_CARTOON_KEY = "m_zone_cartoon";
    private static final String DATA_KEY = "data";

    /**
     * newInstance is called once per element, so type needs a no-arg constructor it can reach. If
     * it cannot, InstantiationException or IllegalAccessException propagates out of parse. A
     * missing or empty data array gives an empty list, and an element lacking every copied key
     * still adds a blank item.
     */
    private <T extends RecommendBase> List<T> parseZoneItems(Class<T> type,JSONObject object) throws IllegalAccessException, InstantiationException, JSONException {
        List<T> out = new ArrayList<T>();
        if(object.has(DATA_KEY)){
            JSONArray data=object.getJSONArray(DATA_KEY);
            for(int i=0;i<data.length();i++){
                JSONObject album=data.getJSONObject(i);
                T item = type.newInstance();
                if(album.has(SORT_KEY)){
                }
                if(album.has(NAME_KEY)){
                    item.setName(album.getString(NAME_KEY));
                }
                if(album.has(THEME_ID_KEY)){
                    item.setThemeId(album.getString(THEME_ID_KEY));
                }
                if(album.has(PIC_M_HORSE_KEY)){
                }
                if(album.has(VIDEO_TYPE_KEY)){
                    item.setVt(album.getString(VIDEO_TYPE_KEY));
                }
                if(album.has(ALBUM_ID_KEY)){
                }
                if(album.has(SUB_NAME_KEY)){
                    item.setSubName(album.getString(SUB_NAME_KEY));
                }
                if(album.has(PLAY_URL_KEY)){
                    item.setPlayUrl(album.getString(PLAY_URL_KEY));
                }
                if(album.has(PLAY_SITE_KEY)){
                }
                out.add(item);
            }
        }
        return out;
    }

    @Override
    public ListBundle parse(JSONObject in) throws IllegalAccessException, InstantiationException, JSONException {
        ListBundle out = new ListBundle();
        // Zone keys are read from the top-level object, not from a data wrapper. m_zone_one fills
        // entries with ExtendedModel, movie fills groups with RecommendFilm, tv fills tags with
        // RecommendDocumentary, m_zone_zongyi fills topics with RecommendMusic, and cartoon fills
        // banners with RecommendSeries.
        if(in.has(ZONE_ONE_KEY)){
            out.setEntries(parseZoneItems(ExtendedModel.class,in.getJSONObject(ZONE_ONE_KEY)));
        }
        if(in.has(ZONE_MOVIE_KEY)){
            out.setGroups(parseZoneItems(RecommendFilm.class,in.getJSONObject(ZONE_MOVIE_KEY)));
        }
        if(in.has(ZONE_TV_KEY)){
            out.setTags(parseZoneItems(RecommendDocumentary.class, in.getJSONObject(ZONE_TV_KEY)));
        }
        if(in.has(ZONE_ZONGYI_KEY)){
            out.setTopics(parseZoneItems(RecommendMusic.class, in.getJSONObject(ZONE_ZONGYI_KEY)));
        }
        if(in.has(ZONE_CARTOON_KEY)){
            out.setBanners(parseZoneItems(RecommendSeries.class,in.getJSONObject(ZONE_CARTOON_KEY)));
        }
        return out;
    }

}
