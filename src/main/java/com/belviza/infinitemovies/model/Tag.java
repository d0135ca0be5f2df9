package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * @Description: 三级栏目
 */
public class Tag implements LetvResponse{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Both fields are null until set. Nothing here ties a tag name to a tag id.
	 */
	private String tagId;
	private String tagName;
	
	/**
	 * @return the tag id
	 */
	public String getTagId() {
		return tagId;
	}
	/**
	 * @param tagId
	 *            the tag id to set
	 */
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	/**
	 * @return the tag name
	 */
	public String getTagName() {
		return tagName;
	}
	/**
	 * @param tagName
	 *            the tag name to set
	 */
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	
}
