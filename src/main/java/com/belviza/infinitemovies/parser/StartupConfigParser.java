/*
 * Fills a LaunchImageData from a startup config response, but only when status reads "200"
 * ignoring case; otherwise, including for a null json, the object comes back with nothing set.
 * From startPhotos it takes the first default image and the extend image, ad url, time and type,
 * reading the image arrays under the key "480*800". From download it takes switch as the cities
 * extra value.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.belviza.infinitemovies.model.LaunchImageData;

public class StartupConfigParser extends BaseParser<LaunchImageData> {

    public static String SUCCESS_CODE = "200";
    public static String KEY_STATUS = "status";
    public static String KEY_CITY = "city";
    public static String KEY_START_PHOTOS = "startPhotos";
    public static String KEY_DEFAULT = "default";
    public static String KEY_EXTEND = "extend";
    public static String KEY_RESOLUTION = "480*800";
    public static String KEY_TIME = "time";
    public static String KEY_TYPE = "type";
    public static String KEY_DOWNLOAD = "download";
    public static String KEY_SWITCH = "switch";

    @Override
    public LaunchImageData parse(JSONObject json) throws JSONException {

        LaunchImageData data = new LaunchImageData();

        if (json != null && json.has(KEY_STATUS)
                && json.optString(KEY_STATUS).equalsIgnoreCase(SUCCESS_CODE)) {
            data.setCity(json.optString(KEY_CITY));

            if (json.has(KEY_START_PHOTOS)) {
                JSONObject photosObject = json.optJSONObject(KEY_START_PHOTOS);
                if (photosObject.has(KEY_DEFAULT)) {
                    JSONObject defaultObject = photosObject
                            .optJSONObject(KEY_DEFAULT);
                    if (defaultObject.has(KEY_RESOLUTION)) {
                        JSONArray defaultArray = defaultObject
                                .getJSONArray(KEY_RESOLUTION);
                        // An empty array leaves the default image unset, and a non-array value
                        // makes getJSONArray throw JSONException.
                        if (defaultArray != null && defaultArray.length() > 0) {
                            data.setDefaultImage(defaultArray.getString(0));
                        }
                    }
                }
                if (photosObject.has(KEY_EXTEND)) {
                    JSONObject extendObject = photosObject
                            .optJSONObject(KEY_EXTEND);
                    if (extendObject.has(KEY_RESOLUTION)) {
                        JSONArray extendArray = extendObject
                                .getJSONArray(KEY_RESOLUTION);
                        // The extend array is used only when it has exactly two entries: index 0
                        // is the image and index 1 the ad url. ["a.jpg"] or three entries set
                        // neither.
                        if (extendArray != null && extendArray.length() == 2) {
                            data.setExtendImage(extendArray.getString(0));
                            data.setAdUrl(extendArray.getString(1));
                        }
                    }
                    if (extendObject.has(KEY_TIME)) {
                        data.setAdTime(extendObject.optString(KEY_TIME));
                    }
                    if (extendObject.has(KEY_TYPE)) {
                        // An empty type defaults to 1. Otherwise Integer.valueOf parses it, so "3"
                        // gives 3, while a non-numeric value throws NumberFormatException out of
                        // parse.
                        if (TextUtils.isEmpty(extendObject.optString(KEY_TYPE))) {
                            data.setAdType(1);
                        } else {
                            data.setAdType(Integer.valueOf(extendObject
                                    .optString(KEY_TYPE)));
                        }
                    }
                }

            }
            if (json.has(KEY_DOWNLOAD)) {
                JSONObject downloadObject = json.optJSONObject(KEY_DOWNLOAD);
                // switch is stored as text, so true becomes "true".
                if (downloadObject.has(KEY_SWITCH)) {
                    data.setCitiesExtra(downloadObject.optString(KEY_SWITCH));
                }
            }

        }

        return data;
    }

}
