/*
 * Stream request keys, plus SEPARATOR, a single comma, kept alongside them as a shared constant.
 */
package com.belviza.infinitemovies.network.api;

public interface StreamParams {

    public static final String ALLOW_FORMATS = "allow_formats";

    public static final String REQUEST_FORMAT = "request_format";

    public static final String OS_TYPE = "os_type";

    public static final String STREAM_LIST = "stream_list";

    public static final String URL = "url";

    public static final String SEPARATOR = ",";

}
