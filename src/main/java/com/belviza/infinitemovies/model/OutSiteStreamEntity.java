/*
 * Describes one candidate stream source: request and play formats, a host list, an OS type, a
 * string rule map with a separate flag, include and exclude lists, a proxy address and an integer
 * priority. Entities order by priority through compareTo, which delegates to comparePriority, so
 * sorting a list of them by natural order puts the highest priority first. OutSiteStreamInfo holds
 * such entities in its entityQueue.
 */
package com.belviza.infinitemovies.model;

import java.util.List;
import java.util.Map;

import com.letv.http.bean.LetvResponse;

public class OutSiteStreamEntity implements LetvResponse,
        Comparable {

    private String requestFormat;

    private List<String> hosts;

    private String osType;

    private Map<String, String> rule;

    private int priority;

    /**
     * hasRule is set on its own and is not derived from rule, so it can disagree with whether the
     * map is null or empty.
     */
    private boolean hasRule;

    private String streamType;

    private String playFormat;

    private List<String> includeList;

    private List<String> excludeList;

    private String proxyAddress;

    /**
     * Orders by descending priority: with priorities 5 and 2 the first call returns -1, so the
     * entity with 5 sorts ahead. Equal priorities, the same object or a null argument give 0.
     */
    public int comparePriority(OutSiteStreamEntity entity) {
        if (this == entity || entity == null
                || !(entity instanceof OutSiteStreamEntity)) {
            return 0;
        }
        return priority > entity.getPriority() ? -1 : (priority < entity.getPriority() ? 1 : 0);
    }

    public List<String> getHosts() {
        return hosts;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRequestFormat(String requestFormat) {
        this.requestFormat = requestFormat;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public void setRule(Map<String, String> rule) {
        this.rule = rule;
    }

    public void setHasRule(boolean hasRule) {
        this.hasRule = hasRule;
    }

    public String getRequestFormat() {
        return requestFormat;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setIncludeList(List<String> includeList) {
        this.includeList = includeList;
    }

    public String getOsType() {
        return osType;
    }

    public void setExcludeList(List<String> excludeList) {
        this.excludeList = excludeList;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setPlayFormat(String playFormat) {
        this.playFormat = playFormat;
    }

    public String getPlayFormat() {
        return playFormat;
    }

    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public List<String> getIncludeList() {
        return includeList;
    }

    public List<String> getExcludeList() {
        return excludeList;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    public Map<String, String> getRule() {
        return rule;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isHasRule() {
        return hasRule;
    }

    /**
     * Comparable is used raw, so the argument is cast; passing anything other than an
     * OutSiteStreamEntity throws ClassCastException before comparePriority runs.
     */
    @Override
    public int compareTo(Object another) {
        return comparePriority((OutSiteStreamEntity) another);
    }

    @Override
    public String toString() {
        // Omits hosts, streamType, playFormat, the include and exclude lists and the proxy
        // address.
        return "OutSiteStreamEntity{" + "requestFormat='"
                + requestFormat + '\'' + ", osType='" + osType + '\'' + ", rule="
                + rule + ", priority=" + priority + ", isHasRule=" + hasRule
                + '}';
    }
}
