/*
 * Holds the status string that StatusResponse fills and SizeCallback splits into width and height.
 */
package com.letv.component.player.model;

import com.letv.component.net.http.bean.BaseBean;

public class StatusInfo implements BaseBean {
    private static final long serialVersionUID = 276221464274915712L;

    /**
     * 返回状态
     */
    public String status;


}
