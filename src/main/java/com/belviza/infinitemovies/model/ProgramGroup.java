package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * @Description: 三级类别分组
 */
public class ProgramGroup implements LetvResponse {

    private static final long serialVersionUID = 1L;

    private String groupId;
    private String groupName;
    /**
     * Raw text. No allowed values are checked here.
     */
    private String groupType;
    private String groupCover;
    /**
     * tagNames and tags are set separately, and nothing here keeps them the same length or order.
     * Do not index one by the other's position.
     */
    private ArrayList<String> tagNames;
    private ArrayList<Tag> tags;

    /**
     * @return the group id
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * @param groupId
     *            the group id to set
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * @param tags
     */
    public void setTags(ArrayList<Tag> tags) {
        // Stores the passed list itself, not a copy.
        this.tags = tags;
    }

    /**
     * @return the group name
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @param groupName
     *            the group name to set
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * @param tagNames
     */
    public void setTagNames(ArrayList<String> tagNames) {
        this.tagNames = tagNames;
    }

    /**
     * @return the group type
     */
    public String getGroupType() {
        return groupType;
    }

    /**
     * @param groupType
     *            the group type
     */
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * @return the list of tags
     */
    public ArrayList<Tag> getTags() {
        return tags;
    }

    public ArrayList<String> getTagNames() {
        return tagNames;
    }

  

}
