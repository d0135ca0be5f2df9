/*
 * Carries the four values that AppConstants.initialize copies into CONFIG_A to CONFIG_D: app id,
 * channel, version and user id. Reports send these as p1, p2, p3 and ch.
 */
package com.belviza.infinitemovies.stats;

public class StatsParams {
	private String appId;
	private String channel;
	private String version;
	private String userId;

	/**
	 * Each setter returns this, so all four values can be set in one chained expression; any value
	 * left unset stays null and goes out as null after initialize.
	 */
	public StatsParams setAppId(String appId) {
		this.appId = appId;
		return this;
	}

	public String getAppId() {
		return appId;
	}

	public StatsParams setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public String getChannel() {
		return channel;
	}

	public StatsParams setVersion(String version) {
		this.version = version;
		return this;
	}

	public String getVersion() {
		return version;
	}

	public StatsParams setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public String getUserId() {
		return userId;
	}

}
