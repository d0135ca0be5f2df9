/*
 * Turns the home-page JSON response into a RecommendResult built from up to three optional arrays
 * under "data": focus items, recommendation topics and live program groups. parse walks each array
 * and fills model objects. It reuses parseEpisode for every item in the focus list and in each
 * topic's "data" list, and for live entries that method also gathers stream ids. A missing or
 * empty section leaves its setter uncalled. A null input, a missing "data" object, or any
 * exception raised along the way makes the whole call return null.
 */
package com.belviza.infinitemovies.parser;

import android.text.TextUtils;

import com.belviza.infinitemovies.model.ProgramGroup;
import com.belviza.infinitemovies.model.RecommendBase;
import com.belviza.infinitemovies.model.RecommendResult;
import com.belviza.infinitemovies.model.RecommendTopic;
import com.belviza.infinitemovies.model.Tag;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeDataParser extends BaseParser<RecommendResult> {

    /**
     * Key of the array that feeds result.setMovies; the next two keys feed setTopics and
     * setGroups.
     */
    private final String focusDataKey = "focusdata";
    private final String recDataKey = "recdatas";
    private final String liveDataKey = "livedatas";

    /**
     * Copies the shared string fields of one item into base; optString gives an empty string for
     * each absent key, so missing fields never throw. A null episodeObj does throw here, and parse
     * catches that and discards the whole result.
     */
    private void parseEpisode(JSONObject episodeObj, RecommendBase base) {
        base.setName(episodeObj.optString("name"));
        base.setAid(episodeObj.optString("aid"));
        base.setThemeId(episodeObj.optString("themeid"));
        String playUrl = episodeObj.optString("playurl");
        base.setPlayUrl(playUrl);
        String display = episodeObj.optString("display");
        base.setDisplay(display);
        base.setSubName(episodeObj.optString("subname"));
        base.setPic(episodeObj.optString("pic"));
        base.setPicH(episodeObj.optString("pich"));
        base.setVt(episodeObj.optString("vt"));
        base.setShowTime(episodeObj.optString("showtime"));
        // 如果是直播数据
        if ("live".equals(display)) {
            JSONArray liveArray = episodeObj.optJSONArray("streams");
            // A live item with neither a streams array nor a playurl returns here with streams
            // left unset, not set to an empty list.
            if ((liveArray == null || liveArray.length() <= 0) && TextUtils.isEmpty(playUrl)) {
                return;
            }
            int countLive = liveArray == null ? 0 : liveArray.length();
            // The order is playurl first, then each non-empty entry of streams in array order;
            // e.g. playurl "a" with streams ["b", "", "c"] gives ["a", "b", "c"].
            ArrayList<String> streamList = new ArrayList<String>();
            // 获取播放流id
            if (!TextUtils.isEmpty(playUrl)) {
                streamList.add(playUrl);
            }
            for (int j = 0; j < countLive; j++) {
                String stream = liveArray.optString(j);
                if (!TextUtils.isEmpty(stream)) {
                    streamList.add(stream);
                }
            }
            base.setStreams(streamList);
        }
    }

    @Override
    public RecommendResult parse(JSONObject jsonObject) {
        // A null input or an absent "data" object returns null instead of an empty result.
        if (jsonObject == null) {
            return null;
        }
        try {
            JSONObject dataObj = jsonObject.optJSONObject("data");
            if (dataObj == null) {
                return null;
            }
            RecommendResult result = new RecommendResult();
            JSONArray movieArray = dataObj.optJSONArray(focusDataKey);
            if (movieArray != null && movieArray.length() > 0) {
                int count = movieArray.length();
                ArrayList<RecommendBase> movies = new ArrayList<RecommendBase>();
                // One RecommendBase per array slot; a slot that is not an object makes
                // optJSONObject return null and parseEpisode throw, so the catch below drops the
                // whole result.
                for (int i = 0; i < count; i++) {
                    RecommendBase base = new RecommendBase();
                    JSONObject episodeObj = movieArray.optJSONObject(i);
                    parseEpisode(episodeObj, base);
                    movies.add(base);
                }
                result.setMovies(movies);
            }

            JSONArray recArray = dataObj.optJSONArray(recDataKey);
            if (recArray != null && recArray.length() > 0) {
                int length = recArray.length();
                ArrayList<RecommendTopic> topics = new ArrayList<RecommendTopic>();
                for (int i = 0; i < length; i++) {
                    JSONObject recObj = recArray.optJSONObject(i);
                    RecommendTopic topic = new RecommendTopic();
                    // Topic fields come from the keys named here as they stand, e.g. the cover
                    // setter receives "categoryid" and the link setter "sort"; all use optString,
                    // so absent keys give empty strings.
                    topic.setTopicId(recObj.optString("recnum"));
                    topic.setTitle(recObj.optString("recname"));
                    topic.setSubtitle(recObj.optString("vt"));
                    topic.setCover(recObj.optString("categoryid"));
                    topic.setDesc(recObj.optString("areaid"));
                    topic.setLink(recObj.optString("sort"));
                    topic.setUpdateTime(recObj.optString("display"));
                    topic.setTag(recObj.optString("picsize"));
                    JSONArray data = recObj.optJSONArray("data");
                    // A topic without a non-empty "data" array is still added, with its items left
                    // unset.
                    if (data != null && data.length() > 0) {
                        ArrayList<RecommendBase> bases = new ArrayList<RecommendBase>();
                        int count = data.length();
                        for (int j = 0; j < count; j++) {
                            JSONObject episodeObj = data.optJSONObject(j);
                            RecommendBase base = new RecommendBase();
                            parseEpisode(episodeObj, base);
                            base.setRating(episodeObj.optString("rating"));
                            base.setIsEnd(episodeObj.optString("isend"));
                            base.setEpisodes(episodeObj.optString("episodes"));
                            base.setNowEpisodes(episodeObj.optString("nowepisodes"));
                            bases.add(base);
                        }
                        topic.setItems(bases);
                    }
                    topics.add(topic);
                }
                result.setTopics(topics);
            }
            JSONArray liveGroupArray = dataObj.optJSONArray(liveDataKey);
            if (liveGroupArray != null && liveGroupArray.length() > 0) {
                int groupArrayLength = liveGroupArray.length();
                ArrayList<ProgramGroup> groups = new ArrayList<ProgramGroup>(groupArrayLength);
                for (int i = 0; i < groupArrayLength; i++) {
                    ArrayList<String> streamList = null;
                    ProgramGroup topic = new ProgramGroup();
                    JSONObject groupObj = liveGroupArray.optJSONObject(i);
                    JSONArray streamArray = groupObj.optJSONArray("streams");
                    String playUrl = groupObj.optString("url");
                    // A group with no streams and no url is skipped, so groups can hold fewer
                    // entries than the array; the array length only sets the initial capacity.
                    if ((streamArray == null || streamArray.length() <= 0) && TextUtils.isEmpty(playUrl)) {
                        continue;
                    }
                    // Unlike parseEpisode, stream entries come first and the url is appended last:
                    // streams ["s1", ""] with url "u" yield ["s1", "u"].
                    if (streamArray != null && streamArray.length() > 0) {
                        int streamArrayLength = streamArray.length();
                        streamList = new ArrayList<String>(streamArrayLength);
                        for (int j = 0; j < streamArrayLength; j++) {
                            String stream = streamArray.optString(j);
                            if (!TextUtils.isEmpty(stream)) {
                                streamList.add(stream);
                            }
                        }
                    } else {
                        streamList = new ArrayList<String>();
                    }
                    // 获取播放流id
                    if (!TextUtils.isEmpty(playUrl)) {
                        streamList.add(playUrl);
                    }
                    topic.setTagNames(streamList);
                    topic.setGroupId(groupObj.optString("id"));
                    topic.setGroupType(groupObj.optString("icon"));
                    topic.setGroupName(groupObj.optString("name"));
                    // 解析子节目
                    JSONArray currentArray = groupObj.optJSONArray("current");
                    // An absent "current" array leaves tags unset, while an empty one sets an
                    // empty list; each program becomes a Tag with "playtime" as its name and
                    // "title" as its id.
                    if (currentArray != null) {
                        int currentLength = currentArray.length();
                        ArrayList<Tag> tags = new ArrayList<Tag>(currentLength);
                        for (int k = 0; k < currentLength; k++) {
                            Tag tag = new Tag();
                            JSONObject programObj = currentArray.optJSONObject(k);
                            tag.setTagName(programObj.optString("playtime"));
                            tag.setTagId(programObj.optString("title"));
                            tags.add(tag);
                        }
                        topic.setTags(tags);
                    }
                    groups.add(topic);
                }
                result.setGroups(groups);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
