/*
 * Plain data holder for one channel's details: id, tag, description, name, icon, type, URL, sort
 * value and cover. Every field is a String with a matching getter and setter, and nothing is
 * validated or defaulted, so any field that was never set reads as null.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * 
 * @Description: 栏目相关信息
 */
public class ChannelData implements LetvResponse{
    
    /**
     * Only Java serialization reads this fixed id, so it matters only if instances are serialized
     * through LetvResponse.
     */
    private static final long serialVersionUID = 1L;
    private String channelId;
    private String channelTag;
    private String channelDesc;
    private String channelName;
    private String channelIcon;
    private String channelType;
    private String channelUrl;
    /**
     * Kept as text, so a direct string comparison orders "10" before "9"; parse it first if
     * channels must be sorted by number.
     */
    private String channelSort;
    private String channelCover;
    
    public String getChannelId() {
        return channelId;
    }
    
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    
    public String getChannelTag() {
        return channelTag;
    }
    
    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }
    
    public String getChannelDesc() {
        return channelDesc;
    }
    
    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }
    
    public String getChannelName() {
        return channelName;
    }
    
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
    
    public String getChannelIcon() {
        return channelIcon;
    }
    
    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }
    
    public String getChannelType() {
        return channelType;
    }
    
    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
    
    public String getChannelUrl() {
        return channelUrl;
    }
    
    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }
    
    public String getChannelSort() {
        return channelSort;
    }
    
    public void setChannelSort(String channelSort) {
        this.channelSort = channelSort;
    }
    
    public String getChannelCover() {
        return channelCover;
    }
    
    public void setChannelCover(String channelCover) {
        this.channelCover = channelCover;
    }
    
}
