package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * The device register answer: the hot app entry of the main menu.
 */
public class ConfigResponse implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private HotAppConfig hotAppConfig;

    public HotAppConfig getHotAppConfig() {
        return hotAppConfig;
    }

    public void setHotAppConfig(HotAppConfig hotAppConfig) {
        this.hotAppConfig = hotAppConfig;
    }
}
