/*
 * Holds the parsed list of category groups and offers two lookups over it: a group's name by its
 * id, and every group's id in list order. Both lookups read the groups field directly and return
 * null, not an empty result, when no list has been set.
 */
package com.belviza.infinitemovies.model;

import android.text.TextUtils;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * @Description: 分类List
 */
public class CategoryList implements LetvResponse{

	private static final long serialVersionUID = 1L;
	
	private ArrayList<CategoryGroup> groups;
    
	/**
     * 根据分类ID获取对应的名称, 没有则返回 null
     * @param categoryId
     * @return 分类名称
     */
    public String getCategoryNameById(String categoryId) {
    	// The loop never breaks, so with duplicate ids the last match wins: ids "1", "2", "1"
    	// named A, B, C give "C" for "1". With no match, or an empty id, the result stays null.
    	String res = null;
        if(groups != null && !TextUtils.isEmpty(categoryId) ){
            int len = groups.size();
            CategoryGroup group;
            for(int i=0; i < len; i++ ){
                group = groups.get(i);
                res = (categoryId.equals(group.getCategoryId()) ? group.getCategoryName() : res);
            }
        }
        return res;
    }
	
	/**
	 * @return all categories
	 */
	public ArrayList<CategoryGroup> getGroups() {
		return groups;
	}
	
	public void setGroups(ArrayList<CategoryGroup> groups) {
		this.groups = groups;
	}

	/**
	 * Returns null when groups is null and an empty list when groups is empty; ids keep list
	 * order, duplicates and null values.
	 */
	public ArrayList<String> getGroupIds() {
		ArrayList<String> ids = null;
		if(null != groups){
			ids = new ArrayList<String>(groups.size());
			for(CategoryGroup group : groups){
				ids.add(group.getCategoryId());
			}
		}
		return ids;
	}
}
