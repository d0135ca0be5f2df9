package com.belviza.infinitemovies.stats;

public class StatsUrls {

	/**
	 * Chosen by getBaseUrl. Endpoint paths such as "/pl/" are appended directly.
	 */
	// Host setting: the system property "infinitemovies.server" replaces both hosts when set.
	public static final String PRODUCTION_URL = System.getProperty("infinitemovies.server", "http://stats.example");
        public static final String DEVELOP_URL = System.getProperty("infinitemovies.server", "http://dev.stats.example") + "/0ew0";
}
