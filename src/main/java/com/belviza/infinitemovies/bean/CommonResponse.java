package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

public class CommonResponse implements LetvResponse {
}
