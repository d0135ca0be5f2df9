package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.SeriesGroup;
import com.belviza.infinitemovies.model.SeriesGroups;
import com.belviza.infinitemovies.model.VideoItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分站选集解析：响应是各站点块组成的数组（site、name、pic、episodes、total、videoList）。
 * 所有块成为 config 的分组，站点等于 siteName 的块（没有则第一块）成为 playInfo。
 * 该页的剧集并入专辑已加载的 videoList（换了站点则重新开始），作为结果的 episodes；
 * 结果还带上专辑的 tags 和 shortTitle（专辑名，播放记录页续播时读）。
 */
public class WebsitePageParser extends BaseParser<ProgramDetail> {

    private String siteName;
    private ProgramDetail album;
    private JSONArray dataArray;

    public WebsitePageParser(String siteName, ProgramDetail album) {
        this.siteName = siteName;
        this.album = album;
    }

    @Override
    public ProgramDetail parse(JSONObject placeholder) throws JSONException {
        if (dataArray == null || dataArray.length() == 0) {
            return null;
        }
        ProgramDetail detail = new ProgramDetail();
        SeriesGroups config = new SeriesGroups();
        JSONObject chosen = dataArray.getJSONObject(0);
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject block = dataArray.getJSONObject(i);
            config.getGroups().add(toGroup(block));
            if (block.optString("site").equals(siteName)) {
                chosen = block;
            }
        }
        SeriesGroup playInfo = toGroup(chosen);
        // Episodes already loaded for the same site are kept, so the next page adds to them; an
        // episode already in the list is not added twice.
        ArrayList<VideoItem> episodes = new ArrayList<VideoItem>();
        if (album != null && chosen.optString("site").equals(album.getTag())) {
            episodes.addAll(album.getVideoList());
        }
        JSONArray videos = chosen.optJSONArray("videoList");
        for (int i = 0; videos != null && i < videos.length(); i++) {
            VideoItem item = toVideoItem(chosen, videos.getJSONObject(i));
            boolean known = false;
            for (VideoItem old : episodes) {
                known |= item.getVid().equals(old.getVid());
            }
            if (!known) {
                episodes.add(item);
            }
        }
        playInfo.setEpisodes(episodes);
        if (album != null) {
            album.setVideoList(episodes);
            detail.setTags(album.getTags());
            detail.setShortTitle(album.getShortTitle());
        }
        detail.setConfig(config);
        detail.setPlayInfo(playInfo);
        detail.setEpisodes(episodes);
        detail.setVideoList(episodes);
        return detail;
    }

    /**
     * A site block as a group: name of the site, its picture as channel (the screens show
     * getChannel), its code as subName, the album's episode count as videoType and the episodes the
     * site has as total and, as text, as pic (WebsiteTask keeps pic as the album's trailer, which
     * the download screen's pull-up reads as the episode count).
     */
    static SeriesGroup toGroup(JSONObject block) {
        SeriesGroup group = new SeriesGroup();
        group.setName(block.optString("name"));
        group.setSubName(block.optString("site"));
        group.setPic(block.optString("total"));
        group.setChannel(block.optString("pic"));
        group.setVideoType(block.optString("episodes"));
        group.setShowTime(block.optString("showtime"));
        group.setTotal(block.optInt("total"));
        return group;
    }

    /**
     * One episode of a site block, stored as SiteEpisodeParser stores it (the getters of VideoItem
     * read it back under their names: getName, getPorder, getMid, getVid, ...).
     */
    static VideoItem toVideoItem(JSONObject block, JSONObject video) {
        VideoItem item = new VideoItem();
        item.setId(block.optString("src"));
        item.setActors(video.optString("name"));
        item.setUrl(video.optString("url"));
        item.setYear(video.optString("porder"));
        item.setPoster(video.optString("pls"));
        item.setDirector(video.optString("mid"));
        item.setTag(video.optString("globalVid"));
        item.setSource(video.optString("isdownload"));
        item.setCount(video.optInt("dataType"));
        item.setCover(video.optString("cloudId"));
        item.setScore(video.optString("vid"));
        item.setArea(video.optString("subname"));
        item.setLanguage(video.optString("subname"));
        return item;
    }

    // The response is a bare array: keep it and hand the base parser a placeholder object.
    @Override
    protected JSONObject parseJson(String json) throws JSONException {
        dataArray = new JSONArray(json);
        return super.parseJson("{\"data\":\"data\"}");
    }

}
