/*
 * Static record of the update package that was downloaded and installed, kept as its package name
 * and version code.
 */
package com.belviza.infinitemovies.utils;

/**
 * 已下载安装的升级包: 包名和版本号。与当前应用一致时说明升级已装好
 */
public class UpdateConfig {

    public static String packageName;
    public static int versionCode;
}
