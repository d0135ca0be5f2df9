/*
 * Holds a title and subtitle pair; both fields start null and have plain getters and setters.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class DisplayText implements LetvResponse {
	private String title;
	private String subtitle;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
}
