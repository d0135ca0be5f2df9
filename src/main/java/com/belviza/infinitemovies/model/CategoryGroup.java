package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * @Description: 二级类别分组
 */
public class CategoryGroup implements LetvResponse{

	private static final long serialVersionUID = 1L;
	private String categoryId;
	private String categoryName;
	/**
	 * Child groups of this category. This is null, not empty, until setItems is called.
	 */
	private ArrayList<ProgramGroup> items;
	/**
	 * @return the category id
	 */
	public String getCategoryId() {
		return categoryId;
	}
	/**
	 * @param items
	 */
    public void setItems(ArrayList<ProgramGroup> items) {
        // Keeps the caller's list itself, so later changes to that list show up here.
        this.items = items;
    }
    /**
	 * @param categoryId
	 *            the category id to set
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	/**
	 * @return the category name
	 */
 public String getCategoryName() {
        return categoryName;
    }
	/**
	 * @param categoryName
	 *            the category name to set
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	
	/**
	 * @return the items in this group
	 */
	public ArrayList<ProgramGroup> getItems() {
		// Returns the stored list, not a copy, so edits by the caller change this group.
		return items;
	}

	
}
