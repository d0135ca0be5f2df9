/*
 * Turns the data array of a JSON response into a MovieDetailList, with one MovieDetail per
 * element, in array order.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.MovieDetail;
import com.belviza.infinitemovies.model.MovieDetailList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumListParser extends BaseParser<MovieDetailList> {
    @Override
    public MovieDetailList parse(JSONObject in) throws JSONException {
        MovieDetailList out=new MovieDetailList();
        // Throws JSONException when data is absent or not an array; an empty array yields an empty
        // list.
        JSONArray dataArray=in.getJSONArray("data");
        for(int i=0;i<dataArray.length();i++){
            JSONObject dataObject=dataArray.getJSONObject(i);
            MovieDetail model=new MovieDetail();
            // Every key is required via getString, so one missing key aborts the whole list. Keys
            // feed the setters exactly as written, for example aid into setDescription and rating
            // into setPosterUrl.
            model.setDescription(dataObject.getString("aid"));
            model.setPlayUrl(dataObject.getString("vt"));
            model.setDuration(dataObject.getString("episodes"));
            model.setReleaseDate(dataObject.getString("isend"));
            model.setSubtitle(dataObject.getString("name"));
            model.setShareUrl(dataObject.getString("nowepisodes"));
            model.setScore(dataObject.getString("poster"));
            model.setPosterUrl(dataObject.getString("rating"));
            model.setTitle(dataObject.getString("src"));
            out.add(model);
        }
        return out;
    }
}
