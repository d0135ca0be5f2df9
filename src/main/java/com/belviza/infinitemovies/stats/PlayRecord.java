/*
 * Holds the mutable state of one playback session and turns player callbacks into statistics tasks
 * posted to the stats thread. Setters fill in ids and context, and the on-callbacks post tasks
 * that hold this same object. Those tasks therefore read field values as they stand when the stats
 * thread runs them, not when they were posted. The uuid has the form random UUID + "_" + counter,
 * and onResume and onStreamChanged raise the counter so later events carry a new id.
 */
package com.belviza.infinitemovies.stats;

import android.text.TextUtils;

import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.StringUtils;

import java.util.UUID;

public class PlayRecord {

    /**
     * These fields are package-private so the task classes can read them directly and update
     * retryCount.
     */
    String playerId;
    String errorType;
    String sdkVersion;
    String userId;
    String deviceId;
    String extra;
    String pageId;
    String videoId;
    String sourceId;
    String source;
    String episodeId;
    String channelId;
    String eventName;
    String categoryId;
    String errorMessage;

    int playerType;
    int networkType;
    /**
     * Shared by every task posted for this record. Retrying tasks increment it, and success or a
     * final failure clears it.
     */
    int retryCount;
    int progressPercent;

    /**
     * 时长 秒
     */
    long durationSec;
    private long elapsedMs;
    private String uuid;
    private long startTimeMs = 0;

    private boolean errorReported;
    private boolean playing;

    public PlayRecord() {
        startTimeMs = 0;
        elapsedMs = 0;
        retryCount = 0;
        progressPercent = 0;
        sdkVersion = "162";
        errorMessage = "";
        playing = false;
        errorReported = false;
    }

    /**
     * Scans back from the end over the trailing digits and adds one to them as an int. For
     * example, "..._0" becomes "..._1" and "..._9" becomes "..._10". It needs a non-null uuid
     * ending in a digit, so onPlayStart, generateUuidIfEmpty or resetUuid must run first.
     */
    private void incrementUuidSuffix() {
        int pos = uuid.length() - 1;
        while (pos > 0 && Character.isDigit(uuid.charAt(pos - 1))) {
            pos--;
        }
        int last = Integer.valueOf(uuid.substring(pos));
        uuid = uuid.substring(0, pos) + (last + 1);
    }

    /**
     * Clears only per-report values, so ids, uuid and the flags carry over to the next session.
     */
    final void reset() {
        retryCount = 0;
        progressPercent = 0;
        durationSec = 0;
        errorMessage = "";
    }

    private String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public PlayRecord setPlayerType(int playerType) {
        this.playerType = playerType;
        return this;
    }

    public PlayRecord setDuration(long milliseconds) {
        // Integer division drops the remainder: 2500 ms gives 2 seconds.
        durationSec = milliseconds / 1000;
        return this;
    }

    public PlayRecord setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    /**
     * Example: ("Movie", "web") gives "name=Movie&src=web"; the values are not URL-encoded.
     */
    public PlayRecord setNameSource(String name, String src) {
        StringBuilder builder = new StringBuilder();
        builder.append("name=").append(name).append("&").append("src=").append(src);
        source = builder.toString();
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Scales durationSec by progress over totalDuration, so progress 30 of 120 with durationSec
     * 600 gives 150. A totalDuration of 0 yields Infinity or NaN, which the int cast turns into
     * Integer.MAX_VALUE or 0.
     */
    public void updateProgress(final int progress, final long totalDuration) {
        float playedFraction = progress / (float)totalDuration;
        this.progressPercent = (int) (playedFraction * durationSec);

    }


    /**
     * Only the first error after onPlayStart is reported. Later calls return at once until
     * onPlayStart clears errorReported.
     */
    public void onPlayError(boolean isPlayPathError, String errorMessage) {
        if (errorReported) {
            return;
        }

        errorReported = true;


        if (isPlayPathError) {
            errorType = AppConstants.PLAY_PATH;
        } else {
            errorType = "";
        }
        // Stored on the shared record before posting, so PlayErrorTask reads it when it runs, and
        // a later reset clears it.
        this.errorMessage = errorMessage;

        StatsLog.debug("play post onPlayError");
        BigDataStats.post(new PlayErrorTask(this));
        playing = false;
    }

    /**
     * @param networkType 网络模式类型
     */
    public PlayRecord setNetworkType(int networkType) {
        this.networkType = networkType;
        return this;
    }

    public PlayRecord setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public void onResume() {
        incrementUuidSuffix();
        StatsLog.debug("play post onresume and uuid changed: uuid is " + uuid);
    }


    public PlayRecord setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public PlayRecord setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * Sets the duration directly in seconds and skips the millisecond conversion in setDuration.
     */
    public void setDefaultDuration() {
        durationSec = 6000;
    }

    public PlayRecord setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Creates the uuid only when none exists, so repeated starts keep the same id and suffix. It
     * also rearms error reporting and sets the start time used for elapsedMs.
     */
    public void onPlayStart() {
        if (TextUtils.isEmpty(uuid)) {
            uuid = generateUuid() + "_0";
            LogUtil.error("jdoe", "onPlayStart() uuid is null and genUUid and cur uuid " + uuid);
        } else {
            LogUtil.error("jdoe", "onPlayStart() uuid not null and uuid is " + uuid);
        }
        errorReported = false;
        startTimeMs = System.currentTimeMillis();
    }

    public void onPlayerInit() {
        StatsLog.debug("play post onPlayerInit");
        playing = false;
        BigDataStats.post(new InitTask(this));
    }

    public void onStreamChanged(String streamType) {
        StatsLog.debug("play post streamType changed: " + streamType);
        // The stream type replaces sdkVersion, which every later play report sends.
        setSdkVersion(streamType);
        incrementUuidSuffix();
        StatsLog.debug("play post StreamChange and uuid changed: uuid is " + uuid);
    }


    public PlayRecord setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }


    public void onBufferEnd() {
        StatsLog.debug("play post onBufferEnd");
        playing = true;
        // If onPlayStart has not run, startTimeMs is 0 and this holds epoch milliseconds.
        elapsedMs = System.currentTimeMillis() - startTimeMs;
        BigDataStats.post(new BufferEndTask(this));
    }



    public PlayRecord setPlayerId(String playerId) {
        this.playerId = playerId;
        return this;
    }

    public void onPlayTime() {
        StatsLog.debug("play post onPlayTime");
        playing = true;
        elapsedMs = System.currentTimeMillis() - startTimeMs;
        BigDataStats.post(new PlayTimeTask(this));
    }

    public PlayRecord setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public void onPlayProcess() {
        StatsLog.debug("play post onPlayProcess");
        playing = true;
        elapsedMs = System.currentTimeMillis() - startTimeMs;
        BigDataStats.post(new PlayProcessTask(this));
    }

    public PlayRecord setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
        return this;
    }

    /**
     * Makes sure the end report carries a uuid even if onPlayStart never ran.
     */
    public void onPlayEnd() {

        LogUtil.error("jdoe", "onPlayEnd() end called and cur uuid " + uuid);
        generateUuidIfEmpty();
        StatsLog.debug("play post onPlayEnd");
        BigDataStats.post(new PlayEndTask(this));
    }

    public PlayRecord setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * Leaves an existing uuid and its counter untouched.
     */
    public void generateUuidIfEmpty() {
        if (StringUtils.isBlank(uuid)) {
            uuid = generateUuid() + "_0";
            LogUtil.error("jdoe", "genUUID() uuid is null and genUUid and new uuid " + uuid);
        } else {
            LogUtil.error("jdoe", "genUUID() uuid not null and genUUid and cur uuid " + uuid);
        }
    }

    public PlayRecord setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    /**
     * Always starts a new id with counter 0, which discards any count reached through onResume or
     * onStreamChanged.
     */
    public void resetUuid() {
        uuid = generateUuid() + "_0";
        LogUtil.error("jdoe", "reset uuid and new uuid is " + uuid);
    }

    public PlayRecord setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }
}
