package com.belviza.infinitemovies.stats;

/**
 * The player's handle on the play report: a {@link PlayRecord} under the names the player calls.
 * Each setter fills the field that StatsApi.postPlay sends under the key named beside it, and each
 * send posts the matching play task on the stats thread.
 */
public class BigDataPlayReporter extends PlayRecord {

    /** "vid" */
    public BigDataPlayReporter setVid(String vid) {
        setPlayerId(vid);
        return this;
    }

    public String getVid() {
        return getPlayerId();
    }

    /** "pid" */
    public BigDataPlayReporter setAid(String aid) {
        setVideoId(aid);
        return this;
    }

    /** "ref" */
    public void setRef(String ref) {
        setEpisodeId(ref);
    }

    /** "mid" */
    public void setMid(String mid) {
        setExtra(mid);
    }

    /** "pt" */
    public void setPt(int pt) {
        setPlayerType(pt);
    }

    public void setPlayTime(int pt) {
        setPlayerType(pt);
    }

    /** "owner": ReportConstants.PLAYER_MODE or PLAYER_FLAG */
    public void setPlayType(int owner) {
        networkType = owner;
    }

    /** "ty" */
    public void setPlayType(String type) {
        setChannelId(type);
    }

    /** "zid" */
    public void setPlayMode(String mode) {
        setPageId(mode);
    }

    /** "nt" */
    @Override
    public BigDataPlayReporter setNetworkType(int networkType) {
        setDeviceId(String.valueOf(networkType));
        return this;
    }

    /** "url" */
    public void setStreamUrl(String url) {
        setCategoryId(url);
    }

    public void setPlayUrl(String url) {
        setCategoryId(url);
    }

    /** "py" */
    public void setVideoInfo(String name, String site) {
        setNameSource(name, site);
    }

    /** "vt" */
    public void setDefinition(String definition) {
        setSdkVersion(definition);
    }

    public void setClarityCode(String code) {
        setSdkVersion(code);
    }

    /** A new clarity plays under the next uuid suffix. */
    public void onClarityChange() {
        onStreamChanged(sdkVersion);
    }

    /** "prg" */
    public void setSeekPosition(int position) {
        setProgressPercent(position);
    }

    public void setSeekProgress(int progress, long total) {
        updateProgress(progress, total);
    }

    public void setError(boolean isPlayPathError, String errorCode) {
        onPlayError(isPlayPathError, errorCode);
    }

    public void startLoad() {
        onPlayStart();
    }

    public void sendInit() {
        onPlayerInit();
    }

    public void sendPrepared() {
        onBufferEnd();
    }

    public void sendPlayStart() {
        setEventName(ReportConstants.PLAY);
        onPlayProcess();
    }

    public void sendPlayTime() {
        onPlayTime();
    }

    public void reportPlayTime() {
        onPlayTime();
    }

    /** The action ("block", "eblock", "click", "end") that send() reports. */
    public void setAction(String action) {
        setEventName(action);
    }

    public void send() {
        onPlayProcess();
    }

    public void sendEnd() {
        onPlayEnd();
    }

    public void newSession() {
        resetUuid();
    }

    public void markResume() {
        onResume();
    }
}
