/*
 * Turns an album-detail response into one ProgramDetail for the detail screen. The album's own
 * fields are copied from data, every entry of data.sites becomes a group of the config, and
 * data.videoList becomes the episode list. The chosen site block supplies the site name, icon and
 * episode count. It is also the source passed to WebsitePageParser.toVideoItem, so groups and
 * episodes are built the same way as on the per-site pages.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.SeriesGroups;
import com.belviza.infinitemovies.model.VideoItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专辑详情解析：status 为 200 时由 data 生成 ProgramDetail，否则返回 null。
 * 各字段按详情页读取的方式存放：publisher 为 aid，keywords 为 vt，season 为主演，
 * actors 为导演，category 为海报，tag/site 为当前站点，cover/status 为站点名称和图标，
 * duration 为是否完结，alias 为总集数，updateTime 为更新到的集数，trailer 为该站点的集数（下载页上拉时读）。
 */
public class AlbumDetailParser extends BaseParser<ProgramDetail> {

    @Override
    public ProgramDetail parse(JSONObject json) throws JSONException {
        // optString yields text for any value, so a numeric 200 also matches; a missing status
        // gives an empty string and a null result.
        if (!"200".equals(json.optString("status"))) {
            return null;
        }
        // data and its aid are required: without them getJSONObject or getString throws, and the
        // exception reaches the caller.
        JSONObject data = json.getJSONObject("data");
        ProgramDetail detail = new ProgramDetail();
        detail.setPublisher(data.getString("aid"));
        detail.setName(data.optString("name"));
        detail.setTitle(data.optString("name"));
        detail.setShortTitle(data.optString("name"));
        detail.setKeywords(data.optString("vt"));
        detail.setVideoType(data.optString("vt"));
        detail.setSeason(data.optString("starringname"));
        detail.setActors(data.optString("directory"));
        detail.setCategory(data.optString("poster"));
        detail.setYear(data.optString("releasedate"));
        detail.setDesc(data.optString("shareurl")); // 分享链接（getAlbumIdentifier 读）
        detail.setDuration(data.optString("isend"));
        detail.setAlias(data.optString("episodes"));
        detail.setUpdateTime(data.optString("nowepisodes"));
        detail.setEpisodeTotal(data.optString("nowepisodes"));
        detail.setScore((float) data.optDouble("rating", 0));
        detail.setRemark(data.optString("description")); // 简介
        detail.setQuality("");
        String site = data.optString("site");
        detail.setTag(site);
        detail.setSite(site);

        SeriesGroups config = new SeriesGroups();
        JSONObject siteBlock = null;
        JSONArray sites = data.optJSONArray("sites");
        // The first block is kept unless a later one names the current site, and with several
        // matches the last one wins. Example: sites a, b, c with site b gives b; with site x it
        // stays a.
        for (int i = 0; sites != null && i < sites.length(); i++) {
            JSONObject block = sites.getJSONObject(i);
            config.getGroups().add(WebsitePageParser.toGroup(block));
            if (siteBlock == null || block.optString("site").equals(site)) {
                siteBlock = block;
            }
        }
        detail.setConfig(config);
        // With no sites at all, cover, status and trailer stay unset.
        if (siteBlock != null) {
            detail.setCover(siteBlock.optString("name"));
            detail.setStatus(siteBlock.optString("pic"));
            detail.setTrailer(siteBlock.optString("total"));
        }

        // The first page of the site's episodes; the episode pages fill videoList.
        ArrayList<VideoItem> episodes = new ArrayList<VideoItem>();
        JSONArray videos = data.optJSONArray("videoList");
        for (int i = 0; videos != null && i < videos.length(); i++) {
            episodes.add(WebsitePageParser.toVideoItem(siteBlock == null ? data : siteBlock, videos.getJSONObject(i)));
            // tags receive each episode's porder in list order; get(i) lines up because each pass
            // adds exactly one item.
            detail.getTags().add(episodes.get(i).getPorder());
        }
        detail.setEpisodes(episodes);
        if (!episodes.isEmpty()) {
            detail.setUrl(episodes.get(0).getUrl());
        }
        return detail;
    }

}
