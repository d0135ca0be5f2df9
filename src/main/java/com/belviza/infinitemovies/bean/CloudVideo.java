package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

public class CloudVideo implements LetvResponse {
    public static class CloudVideoClarity implements LetvResponse {
    }
}
