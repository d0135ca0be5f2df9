/*
 * Feeds JSON answers straight to parseResponse of three parsers and checks which fields land in
 * which model getters, including what a missing field gives. No network is used; each test builds
 * its input inline.
 */
package com.belviza.infinitemovies.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belviza.infinitemovies.model.ChannelInfo;
import com.belviza.infinitemovies.model.ChannelList;
import com.belviza.infinitemovies.model.EpisodeList;
import com.belviza.infinitemovies.model.MovieInfoFields;
import com.belviza.infinitemovies.model.PlayListGroup;
import com.belviza.infinitemovies.model.VideoItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The answers of the channel, search and episode APIs, read by the project's parsers into the models
 * the screens use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelParsersTest {

    @Test
    public void channelSubcategoriesBecomeChannelInfos() throws Exception {
        // The second entry lacks pic, sort and total, to show the parser keeps entries with
        // missing fields.
        ChannelList list = new SubcategoryParser().parseResponse("{\"data\":["
                + "{\"name\":\"动作\",\"pic\":\"http://p/1.jpg\",\"sort\":1,\"subname\":\"s1\",\"total\":12,\"vt\":\"2\"},"
                + "{\"name\":\"喜剧\",\"subname\":\"s2\",\"vt\":\"2\"}]}");

        assertEquals(2, list.getChannels().size());
        ChannelInfo first = list.getChannels().get(0);
        assertEquals("动作", first.getName());
        assertEquals("http://p/1.jpg", first.getLogo());
        assertEquals(12, first.getCount());
        // The getters do not match the JSON names: vt comes back as the link, pic as the logo and
        // total as the count.
        assertEquals("2", first.getLink());
        // pic and total are missing: the entry is kept without them
        ChannelInfo second = list.getChannels().get(1);
        // subname is read as the entry's id.
        assertEquals("s2", second.getId());
        assertNull(second.getLogo());
        assertEquals(0, second.getCount());
    }

    @Test
    public void searchAnswerGivesTabsAndAlbums() throws Exception {
        // channelcount entries become the episode tabs and data entries the movies, with
        // totalrecords as the total.
        PlayListGroup result = new VideoListParser().parseResponse("{\"totalrecords\":2,"
                + "\"channelcount\":[{\"channelname\":\"电影\",\"records\":\"1\",\"vt\":\"2\"},"
                + "{\"channelname\":\"电视剧\",\"records\":\"1\",\"vt\":\"1\"}],"
                + "\"data\":[{\"name\":\"甲\",\"aid\":\"a1\",\"releasedate\":\"2015\"},{\"name\":\"乙\",\"aid\":\"a2\"}]}");

        assertEquals(2, result.getTotal());
        assertEquals(2, result.getEpisodes().size());
        // The second tab's records value, "1", is what getUrl returns.
        assertEquals("1", result.getEpisodes().get(1).getUrl());
        MovieInfoFields second = (MovieInfoFields) result.getMovies().get(1);
        assertEquals("乙", second.getName());
        // aid comes back as the publish date; the second entry has no releasedate, so its year is
        // null.
        assertEquals("a2", second.getPublishDate());
        assertNull(second.getYear());

        // no data and no tabs: an empty result, not an error
        PlayListGroup empty = new VideoListParser().parseResponse("{\"totalrecords\":0}");
        assertTrue(empty.getMovies().isEmpty());
        assertTrue(empty.getEpisodes().isEmpty());
    }

    @Test
    public void siteEpisodesKeepTheIdsThePlayerReads() throws Exception {
        // The parser is given the site "letv"; the youku block before it has an empty videoList,
        // so only the letv block supplies episodes.
        EpisodeList list = (EpisodeList) new SiteEpisodeParser(new ArrayList<VideoItem>(), "letv", "end")
                .parseResponse("[{\"site\":\"youku\",\"videoList\":[]},"
                        + "{\"site\":\"letv\",\"src\":\"letv\",\"videoList\":["
                        + "{\"name\":\"第1集\",\"url\":\"http://v/1\",\"porder\":\"1\",\"mid\":\"m1\",\"globalVid\":\"g1\",\"isdownload\":\"1\",\"dataType\":\"1\",\"cloudId\":\"c1\",\"vid\":\"v1\"},"
                        + "{\"name\":\"第2集\",\"url\":\"http://v/2\",\"porder\":\"2\",\"dataType\":\"1\",\"vid\":\"v2\"}]}]");

        ArrayList<VideoItem> episodes = list.getEpisodes();
        assertEquals(2, episodes.size());
        VideoItem first = episodes.get(0);
        assertEquals("第1集", first.getName());
        assertEquals("1", first.getPorder());
        assertEquals("v1", first.getVid());
        assertEquals("m1", first.getMid());
        // globalVid is read as gvid and cloudId as the cloud id, next to vid and mid, the fields
        // the test names as the ones the player reads.
        assertEquals("g1", first.getGvid());
        assertEquals("c1", first.getCloudId());
        // The id is "letv", the value of the block's site and src, not an episode field.
        assertEquals("letv", first.getId());
        // the site block has no subname, so no area is set
        assertNull(first.getArea());
        // The second episode has no mid, globalVid or cloudId and is still kept with its vid.
        assertEquals("v2", episodes.get(1).getVid());
    }
}
