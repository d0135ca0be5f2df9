/*
 * Holds a single tag name for a video, null until setTagName is called.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * 视频标签
 */
public class PlayTag implements LetvResponse{

	private String tagName; 

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

}
