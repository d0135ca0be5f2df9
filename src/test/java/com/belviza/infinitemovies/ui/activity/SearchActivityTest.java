package com.belviza.infinitemovies.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.database.SearchRecordDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Hot words, suggestions while typing, results by keyword with more pages, history kept
 * and cleared; an empty query starts no search. The catalogue has 21 albums named 长河故事….
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity search;

    @Before
    public void start() throws Exception {
        AppRun.serveLargeCatalogue(20, 0);
        SearchActivity.searchTask = null;
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private void submit(String text) {
        search.searchEditText.setText(text);
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void hotWordsSuggestionsResultsAndHistory() throws Exception {
        assertTrue(AppRun.runUntil(() -> search.hotData != null && search.hotAdapter != null
                && search.hotAdapter.getCount() == 4 && search.searchState == SearchMode.HOT, 20000));

        search.searchEditText.setText("城市");
        assertTrue(AppRun.runUntil(() -> search.searchState == SearchMode.SUGGEST
                && search.suggestData.getItems().contains("城市灯火"), 20000));

        submit("长河");
        assertTrue(AppRun.runUntil(() -> search.searchState == SearchMode.RESULT
                && search.resultAdapter != null && search.resultAdapter.getCount() >= 2, 20000));
        assertEquals(View.VISIBLE, search.resultList.getVisibility());
        // a full page of 10 keeps the load-more footer, and the next page is the second
        assertEquals(1, search.resultList.getFooterViewsCount());
        assertEquals(2, search.pageNo);
        // scrolling to the footer loads the second page under the first
        SearchScrollListener scroll = new SearchScrollListener(search);
        scroll.onScroll(search.resultList, 0, search.resultAdapter.getCount() + 1, search.resultAdapter.getCount() + 1);
        scroll.onScrollStateChanged(search.resultList, 0);
        // stopping on the footer again while that page loads does not load it a second time
        scroll.onScrollStateChanged(search.resultList, 0);
        assertTrue(AppRun.runUntil(() -> search.resultAdapter.getCount() == 20 && search.pageNo == 3, 20000));
        assertTrue(!AppRun.runUntil(() -> search.resultAdapter.getCount() > 20 || search.pageNo > 3, 1500));
        // the channel tab 电视剧 filters; a new word from the keyboard starts over, on every channel
        ((ViewGroup) ((ViewGroup) search.findViewById(R.id.tabstrip_card_list)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(AppRun.runUntil(() -> search.pageNo == 2 && search.resultAdapter.getCount() == 10, 20000));
        submit("远山");
        assertTrue(AppRun.runUntil(() -> search.pageNo == 2 && search.resultAdapter.getCount() == 1, 20000));
        assertTrue(AppRun.runUntil(() -> new SearchRecordDao(search).getAll().getItems().contains("长河"), 5000));
        assertEquals("远山", search.historyData.getItems().get(0));

        // clearing the text shows the history with its clear footer; the footer clears it
        search.searchEditText.setText("");
        assertEquals(SearchMode.HISTORY, search.searchState);
        search.loadMoreFooter.performClick();
        assertEquals(0, search.historyData.getItems().size());
        assertTrue(AppRun.runUntil(() -> new SearchRecordDao(search).getAll().getItems().isEmpty(), 5000));
    }

    @Test
    public void historyKeepsFiveNewestFirst() throws Exception {
        for (String w : new String[] {"a", "b", "c", "d", "e", "f", "c"}) {
            search.saveHistory(w);
        }
        assertEquals(java.util.Arrays.asList("c", "f", "e", "d", "b"), search.historyData.getItems());
    }

    @Test
    public void emptyQueryIsRefused() throws Exception {
        submit("   ");
        AppRun.runUntil(() -> false, 500);
        assertNull(SearchActivity.searchTask);
        assertTrue(search.resultLayout.getVisibility() != View.VISIBLE);
    }
}
