package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

public class ChannelParam implements LetvResponse {
}
