package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class AdDataBean2 implements LetvResponse {
}
