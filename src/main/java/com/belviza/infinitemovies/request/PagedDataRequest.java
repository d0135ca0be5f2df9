/*
 * Loads one page of an episode list from a site. SiteEpisodeParser gets the filters, genre and
 * sort order, and the API call gets genre, title, page and page size. Fields start at defaults and
 * are changed with setters before the request runs. onPreExecute sends onPreRequest to the
 * listener first. Each failure calls onRequestFailed before the super handler, and success goes
 * through onPostExecute to onRequestSuccess.
 */
package com.belviza.infinitemovies.request;

import android.content.Context;

import com.belviza.infinitemovies.model.EpisodeList;
import com.belviza.infinitemovies.model.VideoItem;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.SiteEpisodeParser;
import com.letv.http.bean.ResponseHolder;
import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

public class PagedDataRequest extends AsyncRequestTask{
	/**
	 * Empty strings rather than null, so the parser and the call get a value even when the setters
	 * are skipped.
	 */
	private String genre ="";
	private String title ="";
	private String sortOrder ="";
	/**
	 * Defaults: page 1 with 100 items per page.
	 */
	private int page = 1;
	private int pageSize = 100;
	private int offset = 0;
	/**
	 * Null unless setFilters was called; it is passed straight to the parser.
	 */
	private ArrayList<VideoItem> filters;
	private RequestListener<EpisodeList> listener;

	public RequestListener<EpisodeList> getListener() {
		return listener;
	}
	
    public void deliverResult(int responseCode, EpisodeList data) {
        if (listener != null) {
        	listener.onRequestSuccess(responseCode, (EpisodeList) data);
        }
    }
	
	public void setListener(RequestListener<EpisodeList> listener) {
		this.listener = listener;
	}

	public void setFilters(ArrayList<VideoItem> filters) {
		this.filters = filters;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
	

	public String getGenre() {
		return genre;
	}

	public String getTitle() {
		return title;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getOffset() {
		return offset;
	}

	public ArrayList<VideoItem> getFilters() {
		return filters;
	}

	public PagedDataRequest(Context context) {
		super(context);
	}

	@Override
	public ResponseHolder<EpisodeList> doInBackground() {
		// sortOrder and filters reach only the parser, title only the API call, and genre both.
		return MoviesHttpApi.loadWebsitePaging(new SiteEpisodeParser(filters, genre, sortOrder), genre, title, page, pageSize);
	}

	@Override
	public void dataNull(int status, String message) {
		if (listener != null) {
			listener.onRequestFailed();
		}
		super.dataNull(status, message);
	}
	
	@Override
	public void netErr(int status, String message) {
		if (listener != null) {
			listener.onRequestFailed();
		}
		super.netErr(status, message);
	}
	
	@Override
	public void netNull() {
		if (listener != null) {
			listener.onRequestFailed();
		}
		super.netNull();
	}
	
	@Override
	public boolean onPreExecute() {
		// The listener hears onPreRequest even if the super handler then returns false.
		if (listener != null) {
			listener.onPreRequest();
		}
		return super.onPreExecute();
	}

	@Override
	public void onPostExecute(int responseCode, LetvResponse serverData) {
		// The cast assumes SiteEpisodeParser yields an EpisodeList.
		deliverResult(responseCode, (EpisodeList)serverData);
	}

}
