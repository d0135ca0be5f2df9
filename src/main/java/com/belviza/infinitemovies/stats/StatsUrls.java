/*
 * The two stats base URLs; StatsApi.getBaseUrl picks one by debug mode and may replace its host.
 */
package com.belviza.infinitemovies.stats;

public class StatsUrls {

	public static final String PRODUCTION_URL = "http://stats.example";
        public static final String DEVELOP_URL = "http://dev.stats.example/0ew0";
}
