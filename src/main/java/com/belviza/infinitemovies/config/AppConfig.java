/*
 * Loads the debug flag, version code and package name from the classpath resource
 * kuaikan.properties once, when the class is first used. The values are kept in static fields that
 * the getters return and the setters can overwrite at runtime.
 */
package com.belviza.infinitemovies.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
	
	private static boolean			debug			= false;
	
	private static int 				versionCode;
	private static String 			packageName;
	
	static {
		try {
			Properties kuaikanProperties = new Properties();
			InputStream kuaikanStream = AppConfig.class.getClassLoader()
					.getResourceAsStream("kuaikan.properties");
			try {
				kuaikanProperties.load(kuaikanStream);
			} finally {
				// Closes the stream whether or not load succeeded, and skips the close when no
				// resource was found.
				if (kuaikanStream != null) {
					kuaikanStream.close();
				}
			}
			
			// A missing debug key parses as false, but a missing or non-numeric version code makes
			// Integer.parseInt throw NumberFormatException, which the catch below does not handle.
			setDebug(Boolean.parseBoolean(kuaikanProperties.getProperty("kuaikan.debug")));
			setVersionCode(Integer.parseInt(kuaikanProperties
					.getProperty("kuaikan.versionCode")));
			setPackageName(kuaikanProperties.getProperty("kuaikan.pkName"));
		} catch (IOException e) {
			// On IOException the fields keep their defaults: false, 0 and null.
			e.printStackTrace();
		}
	}

	public static void setVersionCode(int versionCode) {
		AppConfig.versionCode = versionCode;
	}

	public static void setPackageName(String packageName) {
		AppConfig.packageName = packageName;
	}

	public static void setDebug(boolean debug) {
		AppConfig.debug = debug;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static int getVersionCode() {
		return versionCode;
	}

	public static String getPackageName() {
		return packageName;
	}
}
