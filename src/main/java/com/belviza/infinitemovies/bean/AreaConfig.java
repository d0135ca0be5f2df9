package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

public class AreaConfig implements LetvResponse {
    public static class AreaInfo implements LetvResponse {
    }

    public static class AreaTab implements LetvResponse {
    }
}
