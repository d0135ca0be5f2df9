package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

public class ChannelList implements LetvResponse {
}
