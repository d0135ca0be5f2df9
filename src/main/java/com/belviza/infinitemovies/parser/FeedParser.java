/*
 * Flattens a home feed JSON into one ordered list of display rows. The "focus" array becomes a
 * single list of FocusItem entries placed first. Each "rec" section then adds its RecommendItem
 * header, followed by its FeedDetail entries, each tagged with a layout type and interleaved with
 * FeedSpacer rows according to the section style. While walking the sections, parse records the
 * style-4 sections flagged as unlimited or pull-to-more, and the list position right after the
 * first section. On success the input JSON is saved to FeedCache under cacheKey when saving is
 * enabled; any exception gives null.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.bean.FeedDetail;
import com.belviza.infinitemovies.bean.FeedResult;
import com.belviza.infinitemovies.bean.FeedSpacer;
import com.belviza.infinitemovies.bean.FocusItem;
import com.belviza.infinitemovies.bean.RecommendItem;
import com.belviza.infinitemovies.cache.FeedCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedParser extends BaseParser<FeedResult> {

    private final String focusKey = "focus";

    private final String recKey = "rec";

    /**
     * Set by the constructor; when false, parse does not write the JSON to the cache.
     */
    private boolean saveEnabled = true;

    /**
     * Key passed to FeedCache.save together with the raw JSON.
     */
    private String cacheKey;

    public FeedParser(String cacheKey, boolean saveEnabled) {
        super();
        this.cacheKey = cacheKey;
        this.saveEnabled = saveEnabled;
    }

    @Override
    public FeedResult parse(JSONObject jsonObject) throws Exception {
        if (jsonObject != null) {
            // Any exception inside this block is printed and turned into a null result, and in
            // that case the cache save is skipped.
            try {
                FeedResult feedResult = new FeedResult();
                ArrayList<Object> pageItemList = new ArrayList<Object>();
                // parse focus
                JSONArray focusArray = jsonObject.optJSONArray(focusKey);
                if (focusArray != null && focusArray.length() > 0) {
                    int focusSize = focusArray.length();
                    ArrayList<FocusItem> focusItems = new ArrayList<FocusItem>();
                    for (int i = 0; i < focusSize; i++) {
                        FocusItem focusItem = new FocusItem();
                        // optJSONObject returns null for a non-object entry; fillFocusItem then
                        // throws NullPointerException, which the catch below turns into a null
                        // result.
                        fillFocusItem(focusArray.optJSONObject(i), focusItem);
                        focusItems.add(focusItem);
                    }
                    // The whole focus list is a single element of pageItemList. When focus is
                    // present, a consumer finds one ArrayList of FocusItem at index 0.
                    pageItemList.add(focusItems);

                }
                // parse recommend
                JSONArray recArray = jsonObject.optJSONArray(recKey);
                if (recArray != null && recArray.length() > 0) {
                    int recSize = recArray.length();
                    for (int i = 0; i < recSize; i++) {
                        JSONObject recJsonObject = recArray.optJSONObject(i);
                        RecommendItem recommendItem = new RecommendItem();
                        recommendItem.setRecid(recJsonObject.optString("recid"));
                        recommendItem.setRecname(recJsonObject.optString("recname"));
                        recommendItem.setVt(recJsonObject.optString("vt"));
                        recommendItem.setCategoryid(recJsonObject.optString("categoryid"));
                        recommendItem.setAreaid(recJsonObject.optString("areaid"));
                        recommendItem.setStyle(recJsonObject.optString("style"));
                        recommendItem.setUnLimit(recJsonObject.optString("unlimit"));
                        recommendItem.setIsPull(recJsonObject.optString("is_pull"));
                        recommendItem.setJumpname(recJsonObject.optString("jumpname"));
                        recommendItem.setJumplink(recJsonObject.optString("jumplink"));
                        // Each matching section overwrites the values set by an earlier one, so
                        // with several unlimited style-4 sections the last one wins.
                        if ("4".equals(recommendItem.getStyle())
                                && "1".equals(recommendItem.getUnLimit())) {
                            // 设置feed流不限量的栏目id
                            feedResult.setUnlimitFeedId(recommendItem.getRecid());
                            feedResult.setUnlimitFeedVt(recommendItem.getVt());
                        }

                        // Same rule as above: the last style-4 section with is_pull "1" wins.
                        if ("4".equals(recommendItem.getStyle())
                                && "1".equals(recommendItem.getIsPull())) {
                            // 设置方格子化可以拖拽查看更多的栏目id
                            feedResult.setPullToMoreFeedId(recommendItem.getRecid());
                            feedResult.setPullToMoreFeedVt(recommendItem.getVt());
                        }
                        // The header row is added before its data rows, so each section reads as
                        // header first, then its items.
                        pageItemList.add(recommendItem);
                        JSONArray dataJsonArray = recJsonObject.optJSONArray("data");
                        if (dataJsonArray != null && dataJsonArray.length() > 0) {
                            int dataSize = dataJsonArray.length();
                            for (int j = 0; j < dataSize; j++) {
                                JSONObject dataJsonObject = dataJsonArray.optJSONObject(j);
                                FeedDetail feedDetail = new FeedDetail();
                                feedDetail.setRecid(recommendItem.getRecid());
                                feedDetail.setRecname(recommendItem.getRecname());
                                // Position within this section, counted from 0 over all its data
                                // entries; the style branches below use it to place spacers.
                                feedDetail.setCurrentShowIndex(j);
                                fillFeedDetail(dataJsonObject, feedDetail);
                                if ("1".equals(recommendItem.getStyle())) {
                                    feedDetail.setType(1);
                                    pageItemList.add(feedDetail);
                                } else if ("2".equals(recommendItem.getStyle())) {
                                    feedDetail.setType(2);
                                    pageItemList.add(feedDetail);
                                    // A spacer follows each even index, one per pair after its
                                    // first item. Indices 0 to 3 give d0, spacer, d1, d2, spacer,
                                    // d3.
                                    if (j % 2 == 0) {
                                        pageItemList.add(new FeedSpacer());
                                    }
                                } else if ("3".equals(recommendItem.getStyle())) {
                                    feedDetail.setType(3);
                                    pageItemList.add(feedDetail);
                                    // Spacers follow the first and second item of each group of
                                    // three. Indices 0 to 5 give d0, s, d1, s, d2, d3, s, d4, s,
                                    // d5.
                                    if (j % 3 == 0 || j % 3 == 1) {
                                        pageItemList.add(new FeedSpacer());
                                    }
                                } else if ("4".equals(recommendItem.getStyle())) {
                                    feedDetail.setType(4);
                                    pageItemList.add(feedDetail);
                                } else if ("5".equals(recommendItem.getStyle())) {
                                    // 组合样式：第一个数据单独一行，其余数据两列展示
                                    if (j == 0) {
                                        feedDetail.setType(9);
                                        pageItemList.add(feedDetail);
                                    } else {
                                        feedDetail.setType(2);
                                        pageItemList.add(feedDetail);
                                        // Index 0 is taken out as the single type-9 row, so
                                        // pairing restarts at 1. Indices 0 to 4 give d0, d1, s,
                                        // d2, d3, s, d4.
                                        if ((j - 1) % 2 == 0) {
                                            pageItemList.add(new FeedSpacer());
                                        }
                                    }
                                } else if ("6".equals(recommendItem.getStyle())) {
                                    // 组合样式：第一个数据单独一行，其余数据三列展示
                                    if (j == 0) {
                                        feedDetail.setType(9);
                                        pageItemList.add(feedDetail);
                                    } else {
                                        feedDetail.setType(3);
                                        pageItemList.add(feedDetail);
                                        // Same three-item pattern, shifted by one. Indices 1 to 6
                                        // give d1, s, d2, s, d3, d4, s, d5, s, d6.
                                        if ((j-1) % 3 == 0 || (j-1) % 3 == 1) {
                                            pageItemList.add(new FeedSpacer());
                                        }
                                    }
                                } else {
                                    // Any other style value, including "" for a missing key, falls
                                    // back to type 3 with no spacers.
                                    feedDetail.setType(3);
                                    pageItemList.add(feedDetail);
                                }
                            }
                        }

                        // Example: focus is present and the first section is style 2 with four
                        // items. The list then holds 1 + 1 + 4 + 2 = 8 rows, so the index is 8.
                        if (i == 0) {
                            // 记录第一个推荐栏目的条目，后续广告展示需要在它们后面
                            feedResult.setHomeBannerAdIndex(pageItemList.size());
                        }
                    }

                }

                feedResult.setPageItemList(pageItemList);

                // The cache gets jsonObject.toString(), the input as received, and only after the
                // whole list has been built without error.
                if (saveEnabled) {
                    FeedCache feedCache = new FeedCache(MoviesApplication.getInstance());
                    String dataStr = jsonObject.toString();
                    feedCache.save(dataStr, cacheKey);
                }

                return feedResult;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } else {
            return null;
        }
    }

    /**
     * Copies the item fields with optString, so each missing key becomes "" rather than null.
     * jsonObject itself must be non-null, or the first call throws NullPointerException.
     */
    private void fillFeedDetail(JSONObject jsonObject, FeedDetail feedDetail) {
        feedDetail.setName(jsonObject.optString("name"));
        feedDetail.setAid(jsonObject.optString("aid"));
        feedDetail.setThemeid(jsonObject.optString("themeid"));
        feedDetail.setPlayurl(jsonObject.optString("playurl"));
        feedDetail.setDisplay(jsonObject.optString("display"));
        feedDetail.setSubname(jsonObject.optString("subname"));
        feedDetail.setPic(jsonObject.optString("pic"));
        feedDetail.setPich(jsonObject.optString("pich"));
        feedDetail.setVt(jsonObject.optString("vt"));
        feedDetail.setShowtime(jsonObject.optString("showtime"));
        feedDetail.setNowepisodes(jsonObject.optString("nowepisodes"));
        feedDetail.setPicsize(jsonObject.optString("picsize"));
        feedDetail.setEpisodes(jsonObject.optString("episodes"));
        feedDetail.setIsend(jsonObject.optString("isend"));
        feedDetail.setRating(jsonObject.optString("rating"));
        feedDetail.setCategoryname(jsonObject.optString("category_name"));
        feedDetail.setDescription(jsonObject.optString("description"));
        feedDetail.setPlaycount(jsonObject.optString("play_count"));
        feedDetail.setInfo(jsonObject.optString("info"));
        feedDetail.setCornerColor(jsonObject.optString("cornerColor"));
        feedDetail.setCornerTitle(jsonObject.optString("cornerTitle"));
        // 为视频集数信息赋值
        feedDetail.setEposidesInfo(feedDetail.getEpisodeInfoInString());
    }

    /**
     * Copies the smaller field set of a focus entry; missing keys become "", and a null jsonObject
     * throws NullPointerException.
     */
    private void fillFocusItem(JSONObject jsonObject, FocusItem focusItem) {
        focusItem.setName(jsonObject.optString("name"));
        focusItem.setAid(jsonObject.optString("aid"));
        focusItem.setThemeid(jsonObject.optString("themeid"));
        focusItem.setPlayurl(jsonObject.optString("playurl"));
        focusItem.setDisplay(jsonObject.optString("display"));
        focusItem.setSubname(jsonObject.optString("subname"));
        focusItem.setPic(jsonObject.optString("pic"));
        focusItem.setVt(jsonObject.optString("vt"));
        focusItem.setShowtime(jsonObject.optString("showtime"));
        focusItem.setCornerColor(jsonObject.optString("cornerColor"));
        focusItem.setCornerTitle(jsonObject.optString("cornerTitle"));
    }

}
