package com.belviza.infinitemovies.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.belviza.infinitemovies.model.CategoryGroup;
import com.belviza.infinitemovies.model.ChannelList;
import com.belviza.infinitemovies.model.ChannelVideoGroup;
import com.belviza.infinitemovies.model.DownloadInfo;
import com.belviza.infinitemovies.model.MovieDetailList;
import com.belviza.infinitemovies.model.OutSiteStreamInfo;
import com.belviza.infinitemovies.model.PlayListGroup;
import com.belviza.infinitemovies.model.ProgramDetail;
import com.belviza.infinitemovies.model.QualityGroup;
import com.belviza.infinitemovies.model.RecommendGroup;
import com.belviza.infinitemovies.model.RecommendResult;
import com.belviza.infinitemovies.model.SeriesBean;
import com.belviza.infinitemovies.model.StreamGroups;
import com.belviza.infinitemovies.model.StreamMap2;
import com.belviza.infinitemovies.model.StringListHolder;
import com.belviza.infinitemovies.model.TopicAdList;
import com.belviza.infinitemovies.model.VideoInfoBean;
import com.belviza.infinitemovies.model.VideoMeta;
import com.belviza.infinitemovies.parser.AlbumParser;
import com.belviza.infinitemovies.parser.AlbumParser2;
import com.belviza.infinitemovies.parser.ChannelDetailParser;
import com.belviza.infinitemovies.parser.ChannelRankParser;
import com.belviza.infinitemovies.parser.CloudDiskParser;
import com.belviza.infinitemovies.parser.DetailInfoRequest;
import com.belviza.infinitemovies.parser.DetailRequest2;
import com.belviza.infinitemovies.parser.FilterListParser;
import com.belviza.infinitemovies.parser.HomeDataParser;
import com.belviza.infinitemovies.parser.HotWordsRequest;
import com.belviza.infinitemovies.parser.LetvDataParser;
import com.belviza.infinitemovies.parser.PushMessageParser;
import com.belviza.infinitemovies.parser.RankParser;
import com.belviza.infinitemovies.parser.RegionListParser;
import com.belviza.infinitemovies.parser.StreamPriorityParser;
import com.belviza.infinitemovies.parser.SubcategoryParser;
import com.belviza.infinitemovies.parser.SuggestRequest;
import com.belviza.infinitemovies.parser.ThemeListParser;
import com.belviza.infinitemovies.parser.UpgradeParser;
import com.belviza.infinitemovies.parser.VideoListParser;
import com.belviza.infinitemovies.request.ChannelPageRequest;
import com.belviza.infinitemovies.request.RequestCallback2;
import com.belviza.infinitemovies.request.SearchRequest;
import com.letv.http.bean.LetvResponse;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.ResponseHolder.DataType;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Each endpoint family a job uses, asked through MoviesHttpApi (and two request classes) of the
 * API's stand-in server (stubs/server) and read by the project's parsers into models.
 * The app's own Application is kept: MoviesHttpApi reads the version and device id from it when it
 * loads, once for the whole test run.
 */
@RunWith(RobolectricTestRunner.class)
public class MoviesHttpApiTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = StubServer.shared();
    }

    private static <T extends LetvResponse> T data(ResponseHolder<T> holder) {
        assertEquals(holder.getMessage(), DataType.DATA_IS_INTEGRITY, holder.getDataType());
        return holder.getDataEntity();
    }

    @Test
    public void channelsFiltersAndPagedChannelVideos() {
        ChannelList channels = data(MoviesHttpApi.loadChannel(new SubcategoryParser()));
        assertEquals(4, channels.getChannels().size());
        assertEquals("电视剧", channels.getChannels().get(0).getName());
        // the sort row plus subcategory, area and year rows of channel 1
        assertEquals(4, data(MoviesHttpApi.loadSubcategory(new FilterListParser(), "1")).getCount());

        SeriesBean all = data(MoviesHttpApi.loadMovieListNew(new ChannelDetailParser(), "", 1, "", 18, "", "1", ""));
        assertEquals("电视剧", all.getTitle());
        assertEquals(2, all.getEpisodes().size());
        SeriesBean second = data(MoviesHttpApi.loadMovieList(new ChannelDetailParser(), 2, 1, "1"));
        assertEquals(1, second.getEpisodes().size());
        assertEquals(all.getEpisodes().get(1).getPic(), second.getEpisodes().get(0).getPic());
        SeriesBean filtered = data(MoviesHttpApi.loadMovieListNew(new ChannelDetailParser(), "", 1, "", 18, "50002", "1", ""));
        assertEquals(1, filtered.getEpisodes().size());
        // no channel: an error answer without data, which the parser cannot read
        assertEquals(DataType.DATA_CAN_NOT_PARSE,
                MoviesHttpApi.loadMovieListNew(new ChannelDetailParser(), "", 1, "", 18, "", "", "").getDataType());
    }

    @Test
    public void homeTopicsAndRanks() {
        RecommendResult home = data(MoviesHttpApi.loadPage(new HomeDataParser()));
        assertEquals(3, home.getMovies().size());
        assertEquals(2, home.getTopics().size());
        assertEquals(2, home.getGroups().size());

        TopicAdList topics = data(MoviesHttpApi.loadThemeList(1, 10, new ThemeListParser()));
        assertEquals(4, topics.getAds().size()); // three topics after the default entry
        ChannelVideoGroup topic = data(MoviesHttpApi.loadTheme(new AlbumParser(), 1, 18, "t1"));
        assertEquals(3, topic.getVideos().size());
        assertEquals(DataType.DATA_CAN_NOT_PARSE, MoviesHttpApi.loadTheme(new AlbumParser(), 1, 18, "nope").getDataType());

        QualityGroup ranks = data(MoviesHttpApi.loadRank(new ChannelRankParser(), new String[] {"5", "5", "5", "5"}));
        assertEquals(2, ranks.getPrimary().getItems().size());
        assertEquals(2, ranks.getSecondary().getItems().size());
        RecommendGroup tvRank = data(MoviesHttpApi.loadRankByType(new RankParser(), "1"));
        assertEquals(2, tvRank.getItems().size());
        assertEquals("电视剧热播榜", tvRank.getMoreUrl());
    }

    @Test
    public void searchHotWordsAndSuggestions() {
        PlayListGroup found = data(MoviesHttpApi.search(new VideoListParser(), 1, " 的 ", 10, ""));
        assertEquals(4, found.getTotal());
        assertEquals(4, found.getMovies().size());
        assertEquals(2, found.getEpisodes().size()); // the channels holding hits: tv and movie
        PlayListGroup movies = data(MoviesHttpApi.search(new VideoListParser(), 1, "的", 10, "2"));
        assertEquals(2, movies.getMovies().size());
        PlayListGroup none = data(MoviesHttpApi.search(new VideoListParser(), 1, "没有这部片", 10, ""));
        assertEquals(0, none.getMovies().size());

        StringListHolder hot = data(MoviesHttpApi.loadRecommend(new HotWordsRequest()));
        assertEquals(4, hot.getItems().size());
        assertEquals(2, data(MoviesHttpApi.loadSuggest(new SuggestRequest(), "小")).getItems().size());
        assertTrue(data(MoviesHttpApi.loadSuggest(new SuggestRequest(), "没有")).getItems().isEmpty());
    }

    @Test
    public void detailEpisodesBySiteAndRelated() {
        ProgramDetail detail = data(MoviesHttpApi.loadSimpleDetail(new DetailInfoRequest(), "1001", ""));
        assertEquals("1001", detail.getPublisher());
        assertEquals("长河故事", detail.getTitle());
        assertEquals(2, detail.getConfig().getGroups().size());
        assertEquals(3, detail.getEpisodes().size());
        assertEquals("letv", detail.getTag());
        // a missing id
        assertEquals(DataType.DATA_IS_NULL, MoviesHttpApi.loadSimpleDetail(new DetailInfoRequest(), "9999", "").getDataType());

        // the second site, page by page: the pages add up in the album's list
        detail.setTag("nets");
        ProgramDetail page1 = data(MoviesHttpApi.loadWebsitePaging(new DetailRequest2("nets", detail), "nets", "1001", 1, 2));
        assertEquals("nets", page1.getPlayInfo().getSubName());
        assertEquals(2, page1.getEpisodes().size());
        ProgramDetail page2 = data(MoviesHttpApi.loadWebsitePaging(new DetailRequest2("nets", detail), "nets", "1001", 2, 2));
        assertEquals(3, page2.getEpisodes().size());
        assertEquals(3, detail.getVideoList().size());
        assertEquals("c100103", page2.getEpisodes().get(2).getCloudId());

        MovieDetailList related = data(MoviesHttpApi.loadDetailRelation(new AlbumParser2(), "", "", "2001"));
        assertEquals(1, related.size());
    }

    @Test
    public void playStreamsAndMedia() throws Exception {
        Bundle letv = new Bundle();
        letv.putString("mid", "m100102");
        letv.putString("requesttype", "play");
        StreamMap2 streams = data(MoviesHttpApi.loadJiexi(new LetvDataParser(), letv));
        String url = streams.getStream("21").getMainUrl();
        assertTrue(url, url.startsWith(base + "/media/100102_21"));
        assertNotNull(streams.getStream("9").getBackupUrl());

        Bundle cloud = new Bundle();
        cloud.putString("cloudcode", "c100101");
        cloud.putString("cdetype", "2");
        VideoInfoBean info = data(MoviesHttpApi.loadJiexi(new CloudDiskParser(), cloud));
        assertEquals(3, info.getLabels().size());

        OutSiteStreamInfo rules = data(MoviesHttpApi.loadStreamRequest(new StreamPriorityParser(0), base + "/page/play/100101"));
        assertEquals(2, rules.getEntityQueue().size());
        assertFalse(rules.isRetry());

        InputStream in = new URL(url).openStream();
        byte[] head = new byte[8];
        assertEquals(8, in.read(head));
        in.close();
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
    }

    @Test
    public void pushUpgradeAndKeptReports() throws Exception {
        VideoMeta push = data(MoviesHttpApi.loadPush(new PushMessageParser()));
        assertEquals("新片上线", push.getCover());
        assertEquals("2001", push.getPlayUrls().get(0));
        DownloadInfo upgrade = data(MoviesHttpApi.loadUpgrade(new UpgradeParser()));
        assertTrue(upgrade.isCompleted()); // the catalogue's version is newer than any test build
        assertEquals(base + "/app", upgrade.getLocalPath());

        MoviesHttpApi.updateStream(new com.belviza.infinitemovies.parser.RepairStatusParser(), "u1", "e1", 3);
        InputStream in = new URL(base + "/_stats").openStream();
        String kept = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        assertTrue(kept, kept.contains("\"path\":\"kuaikan/apiupdatestream_json.so\"") && kept.contains("\"state\":\"3\""));
    }

    @Test
    public void liveChannelsAndRelatedThroughRequestClasses() throws Exception {
        assertEquals(2, data(MoviesHttpApi.loadLiveChannelAction(new RegionListParser(), new Bundle())).getGroups().size());

        final List<Object> results = new ArrayList<Object>();
        ChannelPageRequest live = new ChannelPageRequest(RuntimeEnvironment.getApplication());
        live.setChannel("yangshi");
        live.setPageIndex(1);
        live.setPageSize(10);
        live.setListener(new Collect<CategoryGroup>(results));
        live.start();
        SearchRequest related = new SearchRequest(RuntimeEnvironment.getApplication());
        related.setParams("1001", "1", "");
        related.setListener(new Collect<MovieDetailList>(results));
        related.start();
        for (int i = 0; i < 100 && results.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, results.size());
        for (Object result : results) {
            if (result instanceof CategoryGroup) {
                assertEquals(2, ((CategoryGroup) result).getItems().size());
            } else {
                assertEquals(1, ((MovieDetailList) result).size()); // the other tv series
            }
        }
    }

    private static class Collect<T extends LetvResponse> implements RequestCallback2<T> {
        private final List<Object> into;

        Collect(List<Object> into) {
            this.into = into;
        }

        @Override
        public void onRequestSuccess(int code, T data) {
            into.add(data);
        }

        @Override
        public boolean onRequestFailed() {
            into.add("failed");
            return false;
        }

        @Override
        public void onPreRequest() {
        }
    }
}
