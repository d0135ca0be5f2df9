/*
 * Subclasses RecommendBase with no added fields or methods, only its own serialVersionUID.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class RecommendSeries extends RecommendBase implements LetvResponse{

    private static final long serialVersionUID = 1600415368181307280L;

}
