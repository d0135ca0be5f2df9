/*
 * Holds the downloaded duration and rate as strings, filled by DownloadResponse.
 */
package com.letv.component.player.model;

import com.letv.component.net.http.bean.BaseBean;

public class DownloadInfo implements BaseBean {


    private static final long serialVersionUID = -3013099899518810899L;

    /**
     * 下载的时间
     */
    public String duration;

    /**
     * 下载的码率
     */
    public String rate;
}
