package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class AlbumUpdateInfo implements LetvResponse {
}
